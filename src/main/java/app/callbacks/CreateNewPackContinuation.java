/*
 * State object for ChoosePackFragment.createNewPack. Resuming it stores the incoming result, sets
 * the top bit of state, and calls createNewPack again with this same object, so that function can
 * read its saved progress.
 */
package app.callbacks;

import sticker.ly.frg.ChoosePackFragment;

@vf.e_2(c = "sticker.ly.frg.ChoosePackFragment", f = "ChoosePackFragment.kt", l = 142, m = "createNewPack")
public final class CreateNewPackContinuation extends vf.c_2 {

    public final ChoosePackFragment fragment;
    public Object result;
    public int state;

    public CreateNewPackContinuation(ChoosePackFragment fragment, tf.d_2<? super CreateNewPackContinuation> continuation) {
        super((tf.d_2) continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return ChoosePackFragment.createNewPack(this.fragment, this);
    }
}

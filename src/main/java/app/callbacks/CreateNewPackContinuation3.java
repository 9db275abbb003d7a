/*
 * Holds the resume state for ChooseBottomPackFragment.createNewPack. When resumed, invokeSuspend
 * stores the incoming result, sets the top bit of label with Integer.MIN_VALUE, and re-enters
 * createNewPack, passing itself. result and label are the state that call reads.
 */
package app.callbacks;

import sticker.ly.frg.ChooseBottomPackFragment;

@vf.e_2(c = "sticker.ly.frg.ChooseBottomPackFragment", f = "ChooseBottomPackFragment.kt", l = {147}, m = "createNewPack")
public final class CreateNewPackContinuation3 extends vf.c_2 {
    public final ChooseBottomPackFragment fragment;
    public int label;
    public Object result;

    public CreateNewPackContinuation3(ChooseBottomPackFragment chooseBottomPackFragment, tf.d_2<? super CreateNewPackContinuation3> continuation) {
        super((tf.d_2) continuation);
        this.fragment = chooseBottomPackFragment;
    }

    @Override 
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ChooseBottomPackFragment.createNewPack(this.fragment, this);
    }
}

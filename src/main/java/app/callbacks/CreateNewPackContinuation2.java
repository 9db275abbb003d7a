/*
 * Keeps the state of a suspended StickerDetailsFragment.createNewPack call between suspensions.
 * The fields hold the fragment, the pack, the last result and a state counter. Resuming stores the
 * incoming result and calls createNewPack again, passing this object back.
 */
package app.callbacks;

import sticker.ly.data.StickerPack;
import sticker.ly.frg.StickerDetailsFragment;

@vf.e_2(c = "sticker.ly.frg.StickerDetailsFragment", f = "StickerDetailsFragment.kt", l = {1953}, m = "createNewPack")
public final class CreateNewPackContinuation2 extends vf.c_2 {
  public StickerDetailsFragment savedFragment;
  public StickerPack pack;
  public Object result;
  public int state;
  public final StickerDetailsFragment fragment;

  public CreateNewPackContinuation2(StickerDetailsFragment fragment, tf.d_2<? super CreateNewPackContinuation2> continuation) {
    super((tf.d_2) continuation);
    this.fragment = fragment;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // OR-ing in the sign bit keeps the lower bits, so state 1 becomes 0x80000001, which is
    // negative as an int.
    state |= 0x80000000;
    return StickerDetailsFragment.createNewPack(fragment, this);
  }
}

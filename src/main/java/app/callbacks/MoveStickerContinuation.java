/*
 * Continuation object that keeps result, state, the from and to identifiers and owner across
 * suspensions of AddStickerToPackFragment.moveSticker and, on resume, hands itself back to that
 * method.
 */
package app.callbacks;

import sticker.ly.frg.AddStickerToPackFragment;

@vf.e_2(c = "sticker.ly.frg.AddStickerToPackFragment",
	f = "AddStickerToPackFragment.kt", l = {397, 398, 402, 415, 419}, m = "moveSticker")
public final class MoveStickerContinuation extends vf.c_2 {

	public Object result;
	public int state;
	public String fromIdentifier;
	public String toIdentifier;
	public AddStickerToPackFragment owner;

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// Sets the sign bit and keeps the low bits, e.g. state 3 becomes 0x80000003.
		this.state |= Integer.MIN_VALUE;
		return AddStickerToPackFragment.moveSticker(this.fragment, this);
	}


	public final AddStickerToPackFragment fragment;

	public MoveStickerContinuation(AddStickerToPackFragment fragment, tf.d_2<? super MoveStickerContinuation> continuation) {
		super((tf.d_2) continuation);
		this.fragment = fragment;
	}
}

/*
 * Continuation object that keeps result, state and owner between suspensions of
 * AddStickerToPackFragment.copySticker and, on resume, hands itself back to that method.
 */
package app.callbacks;

import sticker.ly.frg.AddStickerToPackFragment;

@vf.e_2(c = "sticker.ly.frg.AddStickerToPackFragment",
	f = "AddStickerToPackFragment.kt", l = {375, 377, 382, 384}, m = "copySticker")
public final class CopyStickerContinuation extends vf.c_2 {


	public Object result;
	public int state;
	public AddStickerToPackFragment owner;

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// Sets the sign bit of state and keeps its low bits, e.g. state 2 becomes 0x80000002,
		// before copySticker is entered again.
		this.state |= Integer.MIN_VALUE;
		return AddStickerToPackFragment.copySticker(this.fragment, this);
	}

	public final AddStickerToPackFragment fragment;

	public CopyStickerContinuation(AddStickerToPackFragment fragment, tf.d_2<? super CopyStickerContinuation> continuation) {
		super((tf.d_2) continuation);
		this.fragment = fragment;
	}
}

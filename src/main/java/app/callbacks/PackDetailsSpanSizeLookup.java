package app.callbacks;

import androidx.recyclerview.widget.GridLayoutManager;
import sticker.ly.frg.PackDetailsFragment;
import sticker.ly.net.StickerInfo;

public final class PackDetailsSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
	/**
	 * Returns the number of spans occupied by the item at <code>position</code>.
	 *
	 * @param position The adapter position of the item
	 * @return The number of spans occupied by the item at the provided position
	 */
	@Override
	public final int getSpanSize(int position) {
		try {
			// StickerInfo items take one span and anything else takes three; a lookup failure
			// falls back to one span.
			return fragment.stickersAdapter.getItem(position) instanceof StickerInfo ? 1 : 3;
		} catch (Exception e) {
			e.printStackTrace();
			return 1;
		}
	}

	public final PackDetailsFragment fragment;

	public PackDetailsSpanSizeLookup(PackDetailsFragment fragment) {
		super();
		this.fragment = fragment;
	}
}

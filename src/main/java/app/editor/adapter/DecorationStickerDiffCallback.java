/*
 * Diffs DecorationSticker lists for DecorationStickerAdapter, using only the icon URL.
 * Intrinsics.areEqual treats two null URLs as equal.
 */
package app.editor.adapter;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

import sticker.ly.maker.models.DecorationSticker;

public final class DecorationStickerDiffCallback extends DiffUtil.ItemCallback<DecorationSticker> {
    @Override
    public final boolean areItemsTheSame(DecorationSticker oldItem, DecorationSticker newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Two stickers are the same item when their icon URLs match, so two entries sharing a URL
        // are treated as one identity.
        return Intrinsics.areEqual(oldItem.getIconURL(), newItem.getIconURL());
    }

    @Override
    public final boolean areContentsTheSame(DecorationSticker oldItem, DecorationSticker newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Content uses the same test as identity, so matched items always count as unchanged; a
        // sticker whose other fields change is not rebound by the diff.
        return Intrinsics.areEqual(oldItem.getIconURL(), newItem.getIconURL());
    }

    @Override
    public final Object getChangePayload(DecorationSticker oldItem, DecorationSticker newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // This is only reached for items that match by identity but differ in content. With the
        // tests above, that case cannot happen, so in practice no payload is produced.
        return Intrinsics.areEqual(oldItem.getIconURL(), newItem.getIconURL()) ? null : newItem;
    }
}

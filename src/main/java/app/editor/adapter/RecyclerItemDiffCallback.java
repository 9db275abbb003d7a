/*
 * Diffs RecyclerItem lists for RecyclerItemAdapter. Image models match by packId and color models
 * by icon. Their selection state, and for images the download state, decide whether the row is
 * rebound with newItem as payload. Blur models and mixed pairs never match, so they are always
 * handled as removed and re-inserted, never updated in place.
 */
package app.editor.adapter;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

import sticker.ly.data.RecyclerItem;
import sticker.ly.maker.models.DrawColorModel;
import sticker.ly.maker.models.DrawImageModel;

public final class RecyclerItemDiffCallback extends DiffUtil.ItemCallback<RecyclerItem> {
    @Override
    public final boolean areItemsTheSame(RecyclerItem oldItem, RecyclerItem newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Image identity is the pack id. Intrinsics.areEqual treats two null ids as equal.
        if ((oldItem instanceof DrawImageModel) && (newItem instanceof DrawImageModel)) {
            return Intrinsics.areEqual(((DrawImageModel) oldItem).packId, ((DrawImageModel) newItem).packId);
        }
        if ((oldItem instanceof DrawColorModel) && (newItem instanceof DrawColorModel)) {
            // Color identity is the int icon value, compared by ==.
            return ((DrawColorModel) oldItem).getIcon() == ((DrawColorModel) newItem).getIcon();
        }
        // Blur items and pairs of different types fall through to false, even when both items are
        // blur models.
        return false;
    }

    @Override
    public final boolean areContentsTheSame(RecyclerItem oldItem, RecyclerItem newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        if ((oldItem instanceof DrawImageModel) && (newItem instanceof DrawImageModel)) {
            DrawImageModel drawImageModel = (DrawImageModel) oldItem;
            // Image content is unchanged only when all three flags agree, so starting or finishing
            // a download rebinds the row just as a selection change does.
            return drawImageModel.isSelected() == ((DrawImageModel) newItem).isSelected() && drawImageModel.isDownloaded() == ((DrawImageModel) newItem).isDownloaded() && drawImageModel.isDownloading() == ((DrawImageModel) newItem).isDownloading();
        }
        // Any pair that is not two color models, blur pairs included, is reported as changed.
        if (!(oldItem instanceof DrawColorModel) || !(newItem instanceof DrawColorModel)) {
            return false;
        }
        return ((DrawColorModel) oldItem).isSelected() == ((DrawColorModel) newItem).isSelected();
    }

    @Override
    public final Object getChangePayload(RecyclerItem oldItem, RecyclerItem newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        if ((oldItem instanceof DrawImageModel) && (newItem instanceof DrawImageModel)) {
            DrawImageModel drawImageModel = (DrawImageModel) oldItem;
            boolean selected = drawImageModel.isSelected();
            DrawImageModel drawImageModel2 = (DrawImageModel) newItem;
            // Mirrors the content test above. Any flag difference yields newItem, which sends the
            // row through the payload bind.
            if (selected != drawImageModel2.isSelected() || drawImageModel.isDownloaded() != drawImageModel2.isDownloaded() || drawImageModel.isDownloading() != drawImageModel2.isDownloading()) {
                return newItem;
            }
            return null;
        }
        if ((oldItem instanceof DrawColorModel) && (newItem instanceof DrawColorModel)) {
            if (((DrawColorModel) oldItem).isSelected() != ((DrawColorModel) newItem).isSelected()) {
                return newItem;
            }
            return null;
        }
        // Other pairs are never reported as the same item, so this fallback is not reached through
        // a content change.
        return null;
    }
}

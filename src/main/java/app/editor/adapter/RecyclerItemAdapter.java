/*
 * Shows a mixed list of RecyclerItem entries, diffed by RecyclerItemDiffCallback. DrawImageModel
 * items are type 1 (ImageHolder, draw_row_image layout), DrawColorModel items are type 2
 * (DrawColorHolder) and any other item is type 3 (BlurHolder); types 2 and 3 share the
 * draw_row_color layout. A full bind stores the model in the holder, loads its icon through a
 * built Uri, then calls bind. A payload bind only calls bind. onItemClickListener must be assigned
 * before any holder is created.
 */
package app.editor.adapter;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.holder.BlurHolder;
import app.editor.holder.DrawColorHolder;
import app.editor.holder.ImageHolder;

import listeners.ItemClickListener;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import sticker.ly.R;
import sticker.ly.data.RecyclerItem;
import sticker.ly.maker.models.DrawBlurModel;
import sticker.ly.maker.models.DrawColorModel;
import sticker.ly.maker.models.DrawImageModel;

public final class RecyclerItemAdapter extends ListAdapter<RecyclerItem, RecyclerView.ViewHolder> {
    /**
     * Passed to every holder at creation. If it is still null then, onCreateViewHolder throws an
     * uninitialized-property exception.
     */
    public ItemClickListener onItemClickListener;

    public RecyclerItemAdapter() {
        super(new RecyclerItemDiffCallback());
    }

    @Override
    public final int getItemViewType(int position) {
        RecyclerItem recyclerItem = getItem(position);
        if (recyclerItem instanceof DrawImageModel) {
            return 1;
        }
        // Every item that is neither an image nor a color model falls into type 3 and is later
        // cast to DrawBlurModel, so the list may hold only those three model types.
        return recyclerItem instanceof DrawColorModel ? 2 : 3;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        RecyclerView.ViewHolder holder = null;
        if (viewType == 1) {
            View inflate = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.draw_row_image, parent, false);
            ItemClickListener itemClickListener = this.onItemClickListener;
            if (itemClickListener == null) {
                Intrinsics.throwUninitializedPropertyAccessException("onItemClickListener");
                throw null;
            }
            holder = new ImageHolder(inflate, itemClickListener);
        } else if (viewType == 2) {
            View inflate2 = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.draw_row_color, parent, false);
            ItemClickListener itemClickListener2 = this.onItemClickListener;
            if (itemClickListener2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("onItemClickListener");
                throw null;
            }
            holder = new DrawColorHolder(inflate2, itemClickListener2);
        } else if (viewType == 3) {
            // Blur rows reuse the color row layout and differ only in their holder class.
            View inflate3 = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.draw_row_color, parent, false);
            ItemClickListener itemClickListener3 = this.onItemClickListener;
            if (itemClickListener3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("onItemClickListener");
                throw null;
            }
            holder = new BlurHolder(inflate3, itemClickListener3);
        }
        // getItemViewType only yields 1 to 3, so holder is always set; any other type would make
        // this check throw.
        Intrinsics.checkNotNull(holder);
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        RecyclerItem item = getItem(position);
        int itemViewType = getItemViewType(position);
        if (itemViewType == 1) {
            ImageHolder imageHolder = (ImageHolder) holder;
            DrawImageModel drawData = (DrawImageModel) item;
            imageHolder.model = drawData;
            // The image icon Uri uses the "asset" scheme with getIconUri as its path. The model is
            // stored on the holder first because the Uri is read back from holder.model.
            imageHolder.imageView.setImageURI(new Uri.Builder().scheme("asset").path(String.valueOf(imageHolder.model.getIconUri())).build());
            imageHolder.bind(drawData);
            return;
        }
        if (itemViewType != 2) {
            if (itemViewType != 3) {
                return;
            }
            BlurHolder blurHolder = (BlurHolder) holder;
            DrawBlurModel drawBlur = (DrawBlurModel) item;
            blurHolder.model = drawBlur;
            // Blur and color rows build a "res" scheme Uri whose path is the icon value turned
            // into a string.
            blurHolder.colorImage.setImageURI(new Uri.Builder().scheme("res").path(String.valueOf(blurHolder.model.getIcon())).build());
            blurHolder.bind(drawBlur);
            return;
        }
        DrawColorHolder drawColorHolder = (DrawColorHolder) holder;
        DrawColorModel drawData2 = (DrawColorModel) item;
        drawColorHolder.model = drawData2;
        drawColorHolder.colorImage.setImageURI(new Uri.Builder().scheme("res").path(String.valueOf(drawColorHolder.model.getIcon())).build());
        drawColorHolder.bind(drawData2);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        // Payload updates only call bind and do not reload the icon Uri. They pick the holder by
        // instanceof on the item instead of by view type.
        if (!payloads.isEmpty()) {
            // -1 is RecyclerView.NO_POSITION. A row without a position is skipped instead of read.
            if (position == -1) {
                return;
            }
            RecyclerItem item = getItem(position);
            if (item instanceof DrawImageModel) {
                ((ImageHolder) holder).bind((DrawImageModel) item);
            }
            if (item instanceof DrawColorModel) {
                ((DrawColorHolder) holder).bind((DrawColorModel) item);
            }
            if (item instanceof DrawBlurModel) {
                ((BlurHolder) holder).bind((DrawBlurModel) item);
                return;
            }
            return;
        }
        // With no payload, the full bind runs, including the icon load.
        onBindViewHolder(holder, position);
    }

    @Override
    public final RecyclerItem getItem(int position) {
        Object item = super.getItem(position);
        Intrinsics.checkNotNullExpressionValue(item, "super.getItem(position)");
        // Checks that the item is not null, then returns it already typed, so callers need no
        // cast.
        return (RecyclerItem) item;
    }
}

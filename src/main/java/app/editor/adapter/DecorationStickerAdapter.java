/*
 * Shows DecorationSticker items as sticker_item rows in a RecyclerView, diffed by
 * DecorationStickerDiffCallback. Each row is a StickerHolder that gets onItemClickListener and the
 * hosting fragment when created. Binding always goes through StickerHolder.bind with the item at
 * that position. onItemClickListener must be assigned before the first row is created.
 */
package app.editor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.holder.StickerHolder;

import listeners.ItemClickListener;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import sticker.ly.R;
import sticker.ly.maker.models.DecorationSticker;

public final class DecorationStickerAdapter extends ListAdapter<DecorationSticker, RecyclerView.ViewHolder> {
    public final Fragment fragment;
    /**
     * If this is still null when a row is created, onCreateViewHolder throws an
     * uninitialized-property exception.
     */
    public ItemClickListener onItemClickListener;

    public DecorationStickerAdapter(Fragment frg) {
        super(new DecorationStickerDiffCallback());
        Intrinsics.checkNotNullParameter(frg, "frg");
        this.fragment = frg;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The layout is inflated with attachToRoot false because RecyclerView attaches row views
        // itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.sticker_item, parent, false);
        ItemClickListener itemClickListener = this.onItemClickListener;
        if (itemClickListener != null) {
            Fragment fragment = this.fragment;
            // The fragment is passed along with the listener, so each holder works against the
            // fragment this adapter was built for.
            return new StickerHolder(inflate, itemClickListener, fragment);
        }
        Intrinsics.throwUninitializedPropertyAccessException("onItemClickListener");
        throw null;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The adapter has a single view type, so every holder can be cast to StickerHolder.
        DecorationSticker item = getItem(position);
        ((StickerHolder) holder).bind(item);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        // A payload bind does the same work as a full bind. It only adds the -1 (no position)
        // guard, so a stale row is skipped instead of read out of range.
        if (!payloads.isEmpty()) {
            if (position == -1) {
                return;
            }
            DecorationSticker item = getItem(position);
            ((StickerHolder) holder).bind(item);
            return;
        }
        // With no payload, the two-argument bind handles the row.
        onBindViewHolder(holder, position);
    }

    @Override
    public final DecorationSticker getItem(int position) {
        Object item = super.getItem(position);
        Intrinsics.checkNotNullExpressionValue(item, "super.getItem(position)");
        // Checks that the item is not null, then returns it already typed, so callers need no
        // cast.
        return (DecorationSticker) item;
    }
}

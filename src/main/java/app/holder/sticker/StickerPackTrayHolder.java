/*
 * Binds a sticker pack to a tray row: the title, a stickers-count line, a shadow panel that stays
 * visible until the pack is downloaded, and a tray icon. For a downloaded pack, the icon comes
 * from the local file of the most recently updated sticker; it falls back to tray.webp when the
 * list is empty or reading it throws. Otherwise the remote tray image URL is loaded. update
 * compares against the pack stored by bind and changes only what differs, so bind must run first.
 */
package app.holder.sticker;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import androidx.fragment.app.Fragment;
import sticker.ly.data.GlideApp;
import sticker.ly.data.GlideRequest;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import actions.ClickAction;
import listeners.ItemClickListener;
import handlers.ClickDispatcher;
import loader.StickerPackLoader;
import app.util2.ListType;

import sticker.ly.R;
import sticker.ly.data.Sticker;
import sticker.ly.data.StickerPack;

public final class StickerPackTrayHolder extends RecyclerView.ViewHolder {

    public final ItemClickListener listener;

    public final View rootView;

    public final TextView titleView;

    public final TextView countView;

    public final ConstraintLayout shadowPanel;

    public StickerPack stickerPack;

    public long lastClickTime;

    public final ImageView trayIcon;

    public Fragment fragment;

    public StickerPackTrayHolder(View itemView, ItemClickListener listener, Fragment frg) {
        super(itemView);
        BaseRequestOptions<RequestOptions> baseOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
        RequestOptions requestOptions = (RequestOptions) baseOptions;
        this.rootView = itemView;
        this.titleView = (TextView) itemView.findViewById(R.id.sticker_pack_title);
        this.countView = (TextView) itemView.findViewById(R.id.packs_count);
        this.trayIcon = (ImageView) itemView.findViewById(R.id.trayIcon);
        this.shadowPanel = (ConstraintLayout) itemView.findViewById(R.id.shadow_panel);
        this.fragment = frg;
        this.listener = listener;
        this.titleView.setSelected(true);
        Resources resources = itemView.getResources();
        resources.getDimensionPixelSize(R.dimen.sticker_pack_list_item_preview_image_size);
        resources.getDimensionPixelSize(R.dimen.sticker_pack_list_item_preview_image_size);
        // The shadow panel and the whole row pass this holder, with kinds 5 and 7, to separate
        // handlers.
        this.shadowPanel.setOnClickListener(new ClickAction(this, 5));
        itemView.setOnClickListener(new ClickDispatcher(this, 7));
    }

    /**
     * Serves as the Glide lifecycle scope for every icon load.
     */
    public final Fragment getF() {
        return this.fragment;
    }

    public final void bind(StickerPack pack, ListType listType) {
        this.stickerPack = pack;
        this.titleView.setText(pack.getName());
        long stickersCount = pack.getStickersCount();
        String string = this.itemView.getContext().getString(R.string.stickers_count, Long.valueOf(stickersCount));
        TextView textView = this.countView;
        textView.setText(string);
        boolean isDownloaded = pack.isDownloaded();
        View view = this.shadowPanel;
        // Not downloaded shows the panel; downloaded makes it INVISIBLE, which keeps its layout
        // space.
        if (!isDownloaded) {
            view.setVisibility(0);
        } else {
            view.setVisibility(4);
        }
        boolean isDownloaded2 = pack.isDownloaded();
        ImageView imageView = this.trayIcon;
        GlideRequest<Drawable> request;
        if (isDownloaded2) {
            try {
                List<Sticker> stickers = pack.getStickers();
                // Most recently updated sticker comes first.
                List sorted = kotlin.collections.CollectionsKt.sortedWith(stickers, new LastUpdateComparator());
                GlideRequest<Drawable> trayRequest;
                if (!sorted.isEmpty()) {
                    Uri uri = StickerPackLoader.getStickerUri(pack.getIdentifier(), ((Sticker) sorted.get(0)).getFileName());
                    trayRequest = GlideApp.with(getF()).load(uri);
                } else {
                    Uri uri = StickerPackLoader.getStickerUri(pack.getIdentifier(), "tray.webp");
                    // Skipping both caches makes each bind read tray.webp from disk again.
                    trayRequest = GlideApp.with(getF()).load(uri).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
                }
                trayRequest.into(imageView);
                // Returning here skips the shared into() below, which serves only the fallback and
                // remote paths.
                return;
            } catch (Exception e) {
                Uri uri = StickerPackLoader.getStickerUri(pack.getIdentifier(), "tray.webp");
                request = GlideApp.with(getF()).load(uri).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
            }
        } else {
            // Remote icons use Glide's default caching.
            request = GlideApp.with(getF()).load(pack.getTrayImageUrl());
        }
        request.into(imageView);
    }

    /**
     * Reads this.stickerPack, so a prior bind is required. The title is always reset, the panel
     * and icon only when the downloaded flag flips, and the count only when it differs.
     */
    public final void update(StickerPack packV2) {
        packV2.getName();
        this.titleView.setText(packV2.getName());
        if (this.stickerPack.isDownloaded() != packV2.isDownloaded()) {
            boolean isDownloaded = packV2.isDownloaded();
            View view = this.shadowPanel;
            if (isDownloaded) {
                view.setVisibility(4);
                // When the pack becomes downloaded, the remote tray URL is loaded again with both
                // caches skipped. When it turns back to not downloaded, only the panel is shown
                // and the icon stays.
                GlideApp.with(getF()).load(packV2.getTrayImageUrl()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(this.trayIcon);
            } else {
                view.setVisibility(0);
            }
        }
        if (this.stickerPack.getStickersCount() != packV2.getStickersCount()) {
            String string = this.itemView.getResources().getString(R.string.count_stickers, Long.valueOf(packV2.getStickersCount()));
            this.countView.setText(string);
        }
        this.stickerPack = packV2;
        packV2.isWhiteListed();
    }
}

/*
 * Shows a sticker pack row with its name, a formatted sticker count and a tray icon. bind stores
 * the pack in a public field and fills the texts. It then loads the pack's tray image URL through
 * GlideApp tied to the fragment, with disk caching off. The constructor finds the views and sends
 * taps on the row to ClickListener2 with code 6.
 */
package app.holder.sticker;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import listeners.ItemClickListener;
import sticker.ly.data.GlideApp;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import app.util2.ListType;

import sticker.ly.R;
import sticker.ly.data.StickerPack;

import loader.StickerPackLoader;

import app.callbacks.ClickListener2;

public final class TrayPackViewHolder extends RecyclerView.ViewHolder {
    public static final int ITEM_TYPE = 0;
    public StickerPack stickerPack;
    public Fragment fragment;

    public final ItemClickListener listener;

    public final View view;

    public final TextView titleView;


    public final TextView countView;
    public final ImageView trayIconView;

    public long lastClickTime;

    public final void bind(StickerPack stickerPack, ListType listType) {
        this.stickerPack = stickerPack;
        this.titleView.setText(stickerPack.getName());
        // The stickers_count string resource formats getStickersCount into the displayed text.
        String countText = itemView.getContext().getString(R.string.stickers_count, stickerPack.getStickersCount());
        countView.setText(countText);

        //tray loading
        String trayDirectory = StickerPackLoader.directory;
        StickerPackLoader.getStickerUri(stickerPack.getIdentifier(), "tray.webp");

        // With DiskCacheStrategy.NONE the tray image is neither written to nor read from the disk
        // cache, though Glide's memory cache can still reuse it.
        GlideApp.with(fragment).load(stickerPack.getTrayImageUrl())
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(trayIconView);

    }

    public TrayPackViewHolder(View view, ItemClickListener listener, Fragment fragment) {
        super(view);
        Object transformationField = DownsampleStrategy.CENTER_OUTSIDE;
        final RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
        this.view = view;
        this.titleView = (TextView) view.findViewById(R.id.sticker_pack_title);
        this.countView = (TextView) view.findViewById(R.id.packs_count);
        this.trayIconView = (ImageView) view.findViewById(R.id.trayIcon);
        this.fragment = fragment;
        this.listener = listener;
        // A TextView must be selected to run a marquee, so a long name can scroll when the layout
        // uses that ellipsize mode.
        this.titleView.setSelected(true);
        Resources resources = view.getResources();
        resources.getDimensionPixelSize(R.dimen.sticker_pack_list_item_preview_image_size);


        resources.getDimensionPixelSize(R.dimen.sticker_pack_list_item_preview_image_size);

        view.setOnClickListener(new ClickListener2(this, 6));
    }



}

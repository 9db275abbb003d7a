/*
 * Binds one sticker pack to a card row. The row shows the title, the sticker count, a like icon
 * whose image and tint follow the favorite flag, and up to four preview images loaded through
 * Glide with rounded corners. The constructor looks up the views once, builds the shared Glide
 * options, and wires the like, share, add and whole-card taps. Like and share report the adapter
 * position plus an Actions value to the ItemClickListener. bind must succeed before updatePack is
 * called, because updatePack reads the stored stickerPack and refreshes only the count text, the
 * like state and the new icon, without reloading previews.
 */
package app.holder.sticker;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import android.graphics.Bitmap;
import android.os.SystemClock;
import androidx.fragment.app.Fragment;
import listeners.ItemClickListener;
import sticker.ly.util.Actions;
import app.callbacks.ClickHandler2;
import app.callbacks.ClickListener;
import app.util2.ListType;

import com.google.android.material.button.MaterialButton;
import sticker.ly.data.GlideApp;
import sticker.ly.data.GlideRequest;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import sticker.ly.R;
import sticker.ly.data.StickerPack;

public final class StickerPackCardHolder extends RecyclerView.ViewHolder {

    public final ItemClickListener listener;

    public final View rootView;

    public final TextView titleView;

    public final TextView publisherView;

    public final MaterialButton addButton;

    public final RequestOptions requestOptions;

    public final MultiTransformation<Bitmap> previewTransformation;

    public final TextView viewsCountView;

    /**
     * Set only by a bind that passes both null checks, and replaced by updatePack; null until
     * then.
     */
    public StickerPack stickerPack;

    /**
     * Scopes every Glide request, so loads follow this fragment's lifecycle.
     */
    public Fragment fragment;

    public long lastClickTime;
    public static final int VIEW_TYPE = 0;

    public final ImageView likeButton;

    public final ImageView shareButton;

    public final View blankView;

    public final View horizontalBlankView;

    public final ImageView preview1;

    public final ImageView preview2;

    public final ImageView preview3;

    public final ImageView preview4;

    public StickerPackCardHolder(View itemView, ItemClickListener listener, Fragment frg) {
        super(itemView);
        // Used only for WebpDrawable frames: rounds corners by the dp_16 dimension, then
        // center-crops, in the listed order.
        this.previewTransformation = new MultiTransformation<>(new RoundedCorners(this.itemView.getResources().getDimensionPixelSize(R.dimen.dp_16)), new CenterCrop());
        // Static previews get their rounding from these options, plus a placeholder shown while
        // loading.
        BaseRequestOptions<RequestOptions> baseOptions = new RequestOptions().transform(new RoundedCorners(this.itemView.getResources().getDimensionPixelSize(R.dimen.dp_16))).placeholder(R.drawable.sticker_placeholder);
        RequestOptions requestOptions = (RequestOptions) baseOptions;
        this.requestOptions = requestOptions;
        this.rootView = itemView;
        this.titleView = (TextView) itemView.findViewById(R.id.sticker_pack_title);
        this.publisherView = (TextView) itemView.findViewById(R.id.sticker_pack_publisher);
        TextView fileSizeView = (TextView) itemView.findViewById(R.id.sticker_pack_filesize);
        this.viewsCountView = (TextView) itemView.findViewById(R.id.sticker_pack_views);
        this.addButton = (MaterialButton) itemView.findViewById(R.id.add_to_whatsapp_button3);
        this.likeButton = (ImageView) itemView.findViewById(R.id.likePack);
        this.shareButton = (ImageView) itemView.findViewById(R.id.sharePack);
        this.fragment = frg;
        TextView newMessageTag = (TextView) itemView.findViewById(R.id.new_message_tag);
        this.blankView = itemView.findViewById(R.id.blank_view);
        this.horizontalBlankView = itemView.findViewById(R.id.h_blank_view);
        this.preview1 = (ImageView) itemView.findViewById(R.id.sticker_preview1);
        this.preview2 = (ImageView) itemView.findViewById(R.id.sticker_preview2);
        this.preview3 = (ImageView) itemView.findViewById(R.id.sticker_preview3);
        this.preview4 = (ImageView) itemView.findViewById(R.id.sticker_preview4);
        ImageView animateIcon = (ImageView) itemView.findViewById(R.id.animate_icon);
        this.listener = listener;
        this.titleView.setSelected(true);
        Resources resources = itemView.getResources();
        resources.getDimensionPixelSize(R.dimen.sticker_pack_list_item_preview_image_size);
        resources.getDimensionPixelSize(R.dimen.sticker_pack_list_item_preview_image_size);
        // (LikeClickListener and HolderClickAction's kind 4, the like and share clicks, are in no file of the code.)
        this.likeButton.setOnClickListener(v -> listener.onItemClick(getBindingAdapterPosition(), Actions.FAV));
        this.shareButton.setOnClickListener(v -> listener.onItemClick(getBindingAdapterPosition(), Actions.SHARE));
        // The add button and the whole card pass this holder with kinds 5 and 4 to their handlers,
        // which choose the action.
        this.addButton.setOnClickListener(new ClickHandler2(this, 5));
        itemView.setOnClickListener(new ClickListener(this, 4));
    }

    /**
     * Packs with no name or no identifier return without touching any view, so a recycled holder
     * keeps the previous pack's content and stickerPack.
     */
    public final void bind(StickerPack stickerPackV2, ListType listType) {
        if (stickerPackV2.getName() == null) {
            getBindingAdapterPosition();
            return;
        }
        if (stickerPackV2.getIdentifier() == null) {
            stickerPackV2.getName();
            getBindingAdapterPosition();
            return;
        }
        this.stickerPack = stickerPackV2;
        stickerPackV2.isWhiteListed();
        StickerPack current = this.stickerPack;
        boolean favorite = current.isFavorite();
        ImageView likeView = this.likeButton;
        ColorStateList tint;
        // Favorites get the heart image with a fixed tint. Others get the outline image tinted
        // like the share button, so the two icons match.
        if (favorite) {
            likeView.setImageResource(R.drawable.heart);
            tint = ColorStateList.valueOf(-65536);
        } else {
            likeView.setImageResource(R.drawable.twotone_favorite);
            tint = this.shareButton.getImageTintList();
        }
        likeView.setImageTintList(tint);
        // Both views are hidden (GONE). If the layout lacks downloads_icon, findViewById returns
        // null and the resulting exception is only logged.
        try {
            this.viewsCountView.setVisibility(8);
            this.itemView.findViewById(R.id.downloads_icon).setVisibility(8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        View newMessageTag = this.itemView.findViewById(R.id.new_message_tag);
        newMessageTag.setVisibility(8);
        String string = this.itemView.getResources().getString(R.string.count_stickers, Long.valueOf(stickerPackV2.getStickersCount()));
        this.publisherView.setText(string);
        // Pulses the card only at position 0, when the identifier starts with "p_"
        // (case-sensitive, since ignoreCase is false) and the pack is new; e.g. "p_12" animates
        // and "x_12" does not.
        if (getBindingAdapterPosition() == 0 && kotlin.text.StringsKt.startsWith(stickerPackV2.getIdentifier(), "p_", false) && stickerPackV2.isNew()) {
            View itemView = this.itemView;
            itemView.startAnimation(AnimationUtils.loadAnimation(itemView.getContext(), R.anim.smooth_scale));
        }
        this.blankView.setVisibility(8);
        this.horizontalBlankView.setVisibility(8);
        this.titleView.setText(stickerPackV2.getName());
        ImageView[] previews = {this.preview1, this.preview2, this.preview3, this.preview4};
        // Slots beyond the size of previewImages get no request and are cleared of any image
        // from an earlier bind.
        for (int index = 0; index < 4; index++) {
            ImageView preview = previews[index];
            if (preview != null) {
                try {
                    Uri uri;
                    // Three preview paths give URIs to slots 0–2 and clear slot 3. A path starting
                    // with "http" is used whole; any other path is appended to getResourceUrl()
                    // with no separator added, so base B plus "1.webp" gives "B1.webp".
                    if (!stickerPackV2.getPreviewImages().isEmpty() && stickerPackV2.getPreviewImages().size() > index) {
                        // Relative preview paths are resolved against the pack's resource URL.
                        uri = Uri.parse(kotlin.text.StringsKt.startsWith((String) stickerPackV2.getPreviewImages().get(index), "http", false)
                                ? (String) stickerPackV2.getPreviewImages().get(index)
                                : stickerPackV2.getResourceUrl() + String.valueOf(stickerPackV2.getPreviewImages().get(index)));
                    } else {
                        uri = null;
                    }
                    if (uri == null) {
                        // Clearing cancels any pending load for this view before the image is
                        // removed, so a late result from the previous pack cannot land in it.
                        GlideApp.with(this.fragment).clear(preview);
                        preview.setImageDrawable(null);
                        continue;
                    }
                    boolean animated = stickerPackV2.isAnimated();
                    MultiTransformation<Bitmap> transformation = this.previewTransformation;
                    RequestOptions options = this.requestOptions;
                    GlideRequest<Drawable> request;
                    WebpDrawableTransformation webpTransformation;
                    if (animated) {
                        GlideRequest<Drawable> baseRequest = GlideApp.with(this.fragment).load(uri);
                        // On failure, Glide retries the same URI once, and only that retry falls
                        // back to load_error. DATA caches the downloaded source bytes, not the
                        // transformed result.
                        request = baseRequest.error(GlideApp.with(this.fragment).load(uri).error(R.drawable.load_error))
                                .diskCacheStrategy(DiskCacheStrategy.DATA).apply(options);
                        webpTransformation = new WebpDrawableTransformation(transformation);
                    } else {
                        GlideRequest<Drawable> baseRequest = GlideApp.with(this.fragment).load(uri);
                        request = baseRequest.error(GlideApp.with(this.fragment).load(uri).error(R.drawable.load_error))
                                .diskCacheStrategy(DiskCacheStrategy.DATA).apply(options);
                        webpTransformation = new WebpDrawableTransformation(transformation);
                    }
                    // optionalTransform applies the rounded crop to each WebpDrawable frame; other
                    // drawables use the bitmap transform from requestOptions.
                    request.optionalTransform(WebpDrawable.class, webpTransformation).into(preview);
                } catch (OutOfMemoryError e) {
                    System.gc();
                } catch (Exception e) {
                    preview.setVisibility(8);
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Reads this.stickerPack first, so a pack must already be bound. The count text is rewritten
     * only when the count changed, e.g. 12 to 15.
     */
    public final void updatePack(StickerPack packV2) {
        StickerPack stickerPack = this.stickerPack;
        long stickersCount = stickerPack.getStickersCount();
        long stickersCount2 = packV2.getStickersCount();
        int visible = 0;
        TextView textView = this.publisherView;
        if (stickersCount != stickersCount2) {
            String string = this.itemView.getResources().getString(R.string.count_stickers, Long.valueOf(packV2.getStickersCount()));
            textView.setText(string);
        }
        this.stickerPack = packV2;
        packV2.isWhiteListed();
        StickerPack current = this.stickerPack;
        boolean favorite = current.isFavorite();
        ImageView likeView = this.likeButton;
        ColorStateList tint;
        if (favorite) {
            likeView.setImageResource(R.drawable.heart);
            tint = ColorStateList.valueOf(-65536);
        } else {
            likeView.setImageResource(R.drawable.twotone_favorite);
            tint = this.shareButton.getImageTintList();
        }
        likeView.setImageTintList(tint);
        try {
            this.viewsCountView.setVisibility(8);
            this.itemView.findViewById(R.id.downloads_icon).setVisibility(8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (this.itemView.findViewById(R.id.new_icon) != null) {
            // new_icon is null-checked. A new pack gets 0 (VISIBLE); any other gets 4 (INVISIBLE),
            // which keeps the icon's space.
            this.itemView.findViewById(R.id.new_icon).setVisibility(!packV2.isNew() ? 4 : visible);
        }
    }
}

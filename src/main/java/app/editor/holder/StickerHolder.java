/*
 * Shows one decoration sticker thumbnail by loading its icon URL with Glide into the row image.
 * The constructor builds a reusable 300 ms cross-fade factory and disk-caching options. bind
 * reattaches the click listener, hides the favourite button and starts a centre-cropped,
 * cross-faded load tied to the fragment's lifecycle.
 */
package app.editor.holder;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ViewClickListener;



import listeners.ItemClickListener;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import sticker.ly.R;
import sticker.ly.data.GlideApp;
import sticker.ly.data.GlideRequest;
import sticker.ly.maker.models.DecorationSticker;

public final class StickerHolder extends RecyclerView.ViewHolder {

    public static final int DEFAULT_TYPE = 0;
    public final Fragment fragment;
    public final ImageView stickerImage;
    public final ImageView favButton;
    public final DrawableCrossFadeFactory crossFade;
    public final ItemClickListener clickListener;
    public final RequestOptions requestOptions;

    public StickerHolder(View view, ItemClickListener clickListener, Fragment fragment) {
        super(view);

        this.fragment = fragment;
        View stickerView = view.findViewById(R.id.sticker_image);
        this.stickerImage = (ImageView) stickerView;
        View favView = view.findViewById(R.id.addStickerToFav);
        this.favButton = (ImageView) favView;
        // With cross-fade enabled, the previous drawable fades out while the new one fades in over
        // 300 ms.
        this.crossFade = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();

        BaseRequestOptions diskCacheStrategy = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
        this.requestOptions = (RequestOptions) diskCacheStrategy;
        view.setOnClickListener(new ViewClickListener(this, clickListener));
        this.clickListener = clickListener;
    }

    public final void bind(DecorationSticker decorationSticker) {
        try {
            // The click listener is set again on every bind, replacing the one installed by the
            // constructor.
            itemView.setOnClickListener(new ViewClickListener(this, clickListener));
            favButton.setVisibility(View.INVISIBLE);
            // Loading through the fragment ties the request to its lifecycle. into(stickerImage)
            // replaces any pending request on this recycled view.
            GlideRequest<Drawable> m = GlideApp.with(fragment).load(Uri.parse(decorationSticker.getIconURL())).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL);
            m.transition(new DrawableTransitionOptions().crossFade(crossFade)).apply(requestOptions).into(stickerImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Shows one Tenor GIF result in a grid cell. The constructor builds a 300 ms cross-fade factory
 * and one RequestOptions (FitCenter for WebP frames, full disk caching, load_error on failure)
 * that every bindGif call reuses. It also passes row taps, with this holder and kind 1, to
 * SwitchClickListener. bindGif loads the media's nanogif URL into the preview view.
 */
package app.holder.sticker;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import listeners.ItemClickListener;
import app.callbacks.SwitchClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import sticker.ly.R;
import sticker.ly.data.TenorMediaContainer;

public final class TenorGifHolder extends RecyclerView.ViewHolder {

    public static final int VIEW_TYPE = 0;

    public long lastClickTime;

    public final ItemClickListener listener;

    public final ImageView previewView;

    public final Fragment fragment;

    public final DrawableCrossFadeFactory crossFadeFactory;

    public final RequestOptions requestOptions;

    public TenorGifHolder(View view, ItemClickListener itemClickListener, Fragment frag) {
        super(view);
        this.listener = itemClickListener;
        this.fragment = frag;
        FitCenter fitTransformation = new FitCenter();
        // With cross-fade enabled, the old drawable fades out while the new one fades in over 300
        // ms, instead of the new one being drawn over it.
        this.crossFadeFactory = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();
        WebpDrawableTransformation webpTransformation = new WebpDrawableTransformation(fitTransformation);
        // Optional, so FitCenter applies only when the result is a WebpDrawable; other types load
        // without it instead of failing.
        BaseRequestOptions<RequestOptions> optionalTransform = new RequestOptions().optionalTransform(WebpDrawable.class, webpTransformation);
        // ALL keeps both the source and the decoded result on disk, so a cell that scrolls back
        // can reload from cache.
        BaseRequestOptions<RequestOptions> cachedOptions = optionalTransform.diskCacheStrategy(DiskCacheStrategy.ALL);
        BaseRequestOptions<RequestOptions> errorOptions = cachedOptions.error(R.drawable.load_error);
        this.requestOptions = (RequestOptions) errorOptions;
        this.previewView = (ImageView) view.findViewById(R.id.sticker_preview);
        view.setOnClickListener(new SwitchClickListener(this, 1));
    }

    public final void bindGif(TenorMediaContainer media) {
        try {
            // A null nanogif or URL throws here and is only logged, and the view keeps whatever it
            // showed before.
            RequestBuilder<Drawable> request = Glide.with(this.fragment).load(media.getNanogif().getUrl());
            DrawableCrossFadeFactory factory = this.crossFadeFactory;
            // Cross-fade transition built from the shared factory.
            DrawableTransitionOptions transitionOptions = new DrawableTransitionOptions();
            transitionOptions.transition(factory);
            request.transition(transitionOptions).apply(this.requestOptions).into(this.previewView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

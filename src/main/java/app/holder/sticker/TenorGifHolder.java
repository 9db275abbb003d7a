package app.holder.sticker;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.f1;
import androidx.recyclerview.widget.RecyclerView;

import callbacks.ItemClickListener;
import app.callbacks.SwitchClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import sticker.ly.R;
import sticker.ly.data.TenorMediaContainer;

/**
 * Grid cell for one Tenor result. It loads the media's nanogif URL with a cross-fade and fixed
 * request options.
 */
public final class TenorGifHolder extends RecyclerView.ViewHolder {

    public long lastClickTime;

    public final ItemClickListener listener;

    public final ImageView previewView;

    public final androidx.fragment.app.p fragment;

    public final r4.a_2 crossFadeFactory;

    public final p4.i_2 requestOptions;

    /**
     * The transition factory and request options are built once per holder and reused on every
     * bind, so they carry no per-item state.
     */
    public TenorGifHolder(View view, ItemClickListener itemClickListener, androidx.fragment.app.p frag) {
        super(view);
        this.listener = itemClickListener;
        this.fragment = frag;
        h4.u_2 fitTransformation = new h4.u_2();
        this.crossFadeFactory = new r4.a_2(300, true);
        x3.m_2 webpTransformation = new x3.m_2(fitTransformation);
        p4.a_2 optionalTransform = new p4.i_2().optionalTransform(x3.k_2.class, webpTransformation);
        p4.a_2 cachedOptions = optionalTransform.diskCacheStrategy(a4.n_2.a);
        p4.a_2 errorOptions = cachedOptions.error(R.drawable.load_error);
        this.requestOptions = (p4.i_2) errorOptions;
        this.previewView = (ImageView) view.findViewById(R.id.sticker_preview);
        view.setOnClickListener(new SwitchClickListener(this, 1));
    }

    public final void bind(TenorMediaContainer media) {
        // Any exception during the load is only logged, and the cell keeps the image it showed
        // before.
        try {
            RequestBuilder<Drawable> request = Glide.with(this.fragment).load(media.getNanogif().getUrl());
            r4.a_2 factory = this.crossFadeFactory;
            // Cross-fade transition built from the shared factory.
            com.bumptech.glide.m_2 transitionOptions = new j4.e_2();
            f1.g(factory);
            transitionOptions.c = factory;
            request.transition(transitionOptions).apply(this.requestOptions).into(this.previewView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Holds one sticker cell's image and favourite icon, along with Glide settings for loading into
 * it. These are corner-rounding options with a placeholder and a rounded, center-cropped
 * transformation. Nothing here loads an image; taps on the item go to a StickerClickListener built
 * with this holder.
 */
package app.holder.sticker;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import listeners.ItemClickListener;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import sticker.ly.R;

public final class StickerItemViewHolder extends RecyclerView.ViewHolder {
    public static final int ITEM_TYPE = 0;
    public final ItemClickListener listener;


    public final ImageView stickerImage;
    public final ImageView addToFavImage;
    public final MultiTransformation<android.graphics.Bitmap> multiTransformation;
    public final RequestOptions requestOptions;
    public final Fragment fragment;



    public StickerItemViewHolder(View view, ItemClickListener listener, Fragment fragment) {
        super(view);
        this.fragment = fragment;
        new ColorDrawable(ContextCompat.getColor(view.getContext(), R.color.app_bg_frg));
        this.stickerImage = (ImageView) view.findViewById(R.id.sticker_image);
        this.addToFavImage = (ImageView) view.findViewById(R.id.addStickerToFav);
        // The radius here and in requestOptions both come from the dp_16 dimension in pixels. The
        // MultiTransformation applies RoundedCorners and then CenterCrop, in the order given.
        this.multiTransformation = new MultiTransformation<>(new RoundedCorners(view.getResources().getDimensionPixelSize(R.dimen.dp_16)), new CenterCrop());
        // Unlike StickerImageViewHolder, no disk cache strategy is set here, so Glide's default
        // applies.
        this.requestOptions = new RequestOptions()
                .transform(new RoundedCorners(view.getResources().getDimensionPixelSize(R.dimen.dp_16)))
                .placeholder(R.drawable.sticker_placeholder);
        this.itemView.setOnClickListener(new StickerClickListener(listener, this));
        this.listener = listener;
    }
}

/*
 * Shows one sticker image with a favourite icon. The constructor builds options that round the
 * corners, show a placeholder and cache everything on disk. It also builds a rounded,
 * center-cropped transformation for animated WebP and routes taps to HolderSelectClickListener.
 * bind replaces that tap handler with a ClickHandler given code 6. It then loads the sticker's
 * resource URL through GlideApp tied to the fragment, so the request follows the fragment's
 * lifecycle.
 */
package app.holder.sticker;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import listeners.ItemClickListener;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import app.util2.ListType;

import sticker.ly.R;
import sticker.ly.data.GlideApp;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import sticker.ly.net.StickerInfo;

import app.callbacks.ClickHandler;

public final class StickerImageViewHolder extends RecyclerView.ViewHolder {
   public static final int ITEM_TYPE = 0;
   public final ItemClickListener listener;
   public final ImageView stickerImage;
   public final ImageView addToFavImage;
   public final MultiTransformation multiTransformation;
   public RequestOptions requestOptions;
   public final Fragment fragment;

   public final void bind(StickerInfo sticker, ListType listType) {
      Fragment fragment = this.fragment;

      try {
         this.itemView.setOnClickListener(new ClickHandler(this, 6));
         // Only MY_MAIN hides the favourite icon, and INVISIBLE keeps its space. Other list types
         // do not reset it, so a recycled holder keeps what an earlier bind set.
         if (listType == ListType.MY_MAIN) {
            this.addToFavImage.setVisibility(4);
         }

         String processName = this.itemView.getContext().getApplicationInfo().processName;
         String packageName = this.itemView.getContext().getApplicationInfo().packageName;
         String osVersion = Build.VERSION.RELEASE;
         String currentDeviceName = Build.MODEL;
         String imageUrl = sticker.getResourceUrl();

         // If the load fails, Glide starts the error request, a second load of the same URL that
         // shows load_error if it also fails. The WebP transform applies only when the result is a
         // WebpDrawable; other images get the rounded corners from requestOptions.
         GlideApp.with(fragment).load(imageUrl)
            .error(GlideApp.with(fragment).load(imageUrl).error(R.drawable.load_error))
            .apply(this.requestOptions)
            .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(this.multiTransformation))
            .into(this.stickerImage);
      } catch (Exception e) {
         // A sticker that cannot be bound is left as it is
      }

   }

   public StickerImageViewHolder(View view, ItemClickListener listener, Fragment fragment) {
      super(view);
      this.fragment = fragment;
      this.stickerImage = (ImageView) view.findViewById(R.id.sticker_image);
      this.addToFavImage = (ImageView) view.findViewById(R.id.addStickerToFav);
      this.multiTransformation = new MultiTransformation<>(new RoundedCorners(view.getResources().getDimensionPixelSize(R.dimen.dp_16)), new CenterCrop());
      this.requestOptions = new RequestOptions()
         .transform(new RoundedCorners(view.getResources().getDimensionPixelSize(R.dimen.dp_16)))
         .placeholder(R.drawable.sticker_placeholder)
         .diskCacheStrategy(DiskCacheStrategy.ALL);
      this.itemView.setOnClickListener(new HolderSelectClickListener(listener, this));
      this.listener = listener;
   }
}

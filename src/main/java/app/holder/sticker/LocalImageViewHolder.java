/*
 * Binds a local image cell. bind shows or hides the fff overlay and the checkBox from the model's
 * selection counter. The constructor prepares Glide options for animated WebP and finds the
 * sticker_preview image view. It then sends taps on the cell to ViewClickHandler with code 6 and
 * long presses to ImageLongClickListener.
 */
package app.holder.sticker;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import listeners.ItemClickListener;

import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.RequestOptions;

import app.home.ViewClickHandler;

import java.util.Random;

import sticker.ly.R;
import sticker.ly.data.LocalImageModel;

import app.callbacks.ClickDispatcher;

public final class LocalImageViewHolder extends RecyclerView.ViewHolder {
    public static final int ITEM_TYPE = 0;
    public final ItemClickListener listener;

    public final ImageView imageView;
    public final RequestOptions requestOptions;
    public long lastClickTime;

    static {
        new Random();
    }

    public final void bind(LocalImageModel localImageModel) {
        try {
            View checkBox;
            int visibility;
            // Any positive counter marks the image selected, and both views become VISIBLE (0).
            // Otherwise they become INVISIBLE (4), which hides them but keeps their space in the
            // layout.
            if (localImageModel.getSelectedCounter() > 0) {
                // A layout without fff returns before checkBox is touched, so it keeps its
                // previous visibility.
                if (this.itemView.findViewById(R.id.fff) == null) {
                    return;
                }

                this.itemView.findViewById(R.id.fff).setVisibility(0);
                checkBox = this.itemView.findViewById(R.id.checkBox);
                visibility = 0;
            } else {
                if (this.itemView.findViewById(R.id.fff) == null) {
                    return;
                }

                this.itemView.findViewById(R.id.fff).setVisibility(4);
                checkBox = this.itemView.findViewById(R.id.checkBox);
                visibility = 4;
            }

            checkBox.setVisibility(visibility);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public LocalImageViewHolder(View itemView, ItemClickListener listener) {
        super(itemView);
        this.listener = listener;
        FitCenter bitmapTransformation = new FitCenter();
        WebpDrawableTransformation transformation = new WebpDrawableTransformation(bitmapTransformation);
        // Caches both source and transformed data on disk. The transform applies only to WebpDrawable
        // resources, and a failed load shows load_error.
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .optionalTransform(WebpDrawable.class, transformation)
                .error(R.drawable.load_error);
        this.requestOptions = requestOptions;

        this.imageView = (ImageView) itemView.findViewById(R.id.sticker_preview);
        int imageSize = itemView.getResources().getDimensionPixelSize(R.dimen.sticker_pack_details_image_size2);
        if (itemView.findViewById(R.id.image_counter) != null) {
            TextView imageCounter = (TextView) itemView.findViewById(R.id.image_counter);
        }

        // Only layouts that include delete_icon get a handler, a ClickDispatcher given this holder
        // and code 5; other layouts have no delete action.
        if (itemView.findViewById(R.id.delete_icon) != null) {
            itemView.findViewById(R.id.delete_icon).setOnClickListener(new ClickDispatcher(this, 5));
        }

        itemView.setOnClickListener(new ViewClickHandler(this, 6));
        itemView.setOnLongClickListener(new ImageLongClickListener(this));
    }
}

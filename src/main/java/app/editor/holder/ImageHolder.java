/*
 * Shows one downloadable image option as a rounded Fresco image with a progress spinner. The
 * constructor prepares a bordered, padded RoundingParams for the selected state and a plain one
 * for everything else. bind picks between them and sets the spinner from the model's download
 * flags. Taps on the row go to a ClickActionListener built from this holder and the constant 1.
 */
package app.editor.holder;

import android.content.res.Resources;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ClickActionListener;

import listeners.ItemClickListener;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

import sticker.ly.R;
import sticker.ly.maker.models.DrawImageModel;

public final class ImageHolder extends RecyclerView.ViewHolder {

    public final SimpleDraweeView imageView;
    public final ProgressBar progressBar;
    public DrawImageModel model;
    public final ItemClickListener clickListener;
    public final RoundingParams selectedRounding;
    public final RoundingParams roundingParams;

    public ImageHolder(View view, ItemClickListener clickListener) {
        super(view);
        this.imageView = view.findViewById(R.id.image_item);
        this.progressBar = view.findViewById(R.id.progressBar2);
        this.clickListener = clickListener;
        itemView.setOnClickListener(new ClickActionListener(this, 1));
        Resources resources = itemView.getResources();
        float topLeft = resources.getDimensionPixelSize(R.dimen.drawee_rounded_corners_fancy_top_left);
        float topRight = resources.getDimensionPixelSize(R.dimen.drawee_rounded_corners_fancy_top_right);
        float bottomRight = resources.getDimensionPixelSize(R.dimen.drawee_rounded_corners_fancy_bottom_right);
        float bottomLeft = resources.getDimensionPixelSize(R.dimen.drawee_rounded_corners_fancy_bottom_left);
        RoundingParams fromCornersRadii = new RoundingParams().setCornersRadii(topLeft, topRight, bottomRight, bottomLeft);
        this.selectedRounding = fromCornersRadii;

        // The unselected shape uses the top-left radius on all four corners.
        float cornerRadius = resources.getDimensionPixelSize(R.dimen.drawee_rounded_corners_fancy_top_left);
        RoundingParams roundingParams = new RoundingParams();
        roundingParams.setCornersRadius(cornerRadius);
        this.roundingParams = roundingParams;

        int iconColor = androidx.core.content.ContextCompat.getColor(itemView.getContext(), R.color.iconColor);

        selectedRounding.setBorder(iconColor, resources.getDimensionPixelSize(R.dimen.draw_selected_border));
        // Padding is added to the selected shape only, so the selected look differs in inset as
        // well as border.
        selectedRounding.setPadding((float) resources.getDimensionPixelSize(R.dimen.drawee_padding));
        // Colour 0 has zero alpha, so the plain shape's 1 px border is not visible.
        this.roundingParams.setBorder(0, (float) 1);
    }

    public final void bind(DrawImageModel imageModel) {
        // The highlight needs both flags. A selected item that is not yet downloaded shows the
        // plain shape.
        imageView.getHierarchy().setRoundingParams(imageModel.isSelected() && imageModel.isDownloaded() ? selectedRounding : roundingParams);
        // INVISIBLE rather than GONE keeps the spinner's space in the layout while it is hidden.
        this.progressBar.setVisibility(imageModel.isDownloading() ? View.VISIBLE : View.INVISIBLE);
    }
}

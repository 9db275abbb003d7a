/*
 * Binds one blur option in a RecyclerView list to a rounded Fresco image, and changes its corner
 * shape and border depending on whether the model is selected. The constructor builds two
 * RoundingParams once per holder. bind only picks between them, so rebinding a recycled view swaps
 * the look without allocating. Taps on the whole row go to a ViewClickListener built from this
 * holder and the given ItemClickListener.
 */
package app.editor.holder;

import android.content.res.Resources;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ViewClickListener;

import listeners.ItemClickListener;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

import sticker.ly.R;
import sticker.ly.maker.models.DrawBlurModel;

public final class BlurHolder extends RecyclerView.ViewHolder {

    public final SimpleDraweeView colorImage;
    /**
     * Replaced on every bind, so it holds the model last shown in this row.
     */
    public DrawBlurModel model;
    public final ItemClickListener clickListener;
    public final RoundingParams selectedRounding;
    public final RoundingParams normalRounding;

    public BlurHolder(View view, ItemClickListener clickListener) {
        super(view);
        this.colorImage = view.findViewById(R.id.color_image_item);
        this.clickListener = clickListener;
        itemView.setOnClickListener(new ViewClickListener(this, clickListener));

        Resources resources = itemView.getResources();
        float topLeft = resources.getDimensionPixelSize(R.dimen.drawee_rounded_corners_fancy_top_left);
        float topRight = resources.getDimensionPixelSize(R.dimen.drawee_rounded_corners_fancy_top_right);
        float bottomRight = resources.getDimensionPixelSize(R.dimen.drawee_rounded_corners_fancy_bottom_right);
        float bottomLeft = resources.getDimensionPixelSize(R.dimen.drawee_rounded_corners_fancy_bottom_left);
        // Selected shape: four corner radii read from separate dimension resources, passed in
        // top-left, top-right, bottom-right, bottom-left order.
        RoundingParams fromCornersRadii = new RoundingParams().setCornersRadii(topLeft, topRight, bottomRight, bottomLeft);
        this.selectedRounding = fromCornersRadii;

        // The unselected shape reuses the top-left radius for all four corners.
        float cornerRadius = resources.getDimensionPixelSize(R.dimen.drawee_rounded_corners_fancy_top_left);
        RoundingParams roundingParams = new RoundingParams();
        roundingParams.setCornersRadius(cornerRadius);
        this.normalRounding = roundingParams;

        int iconColor = androidx.core.content.ContextCompat.getColor(itemView.getContext(), R.color.iconColor);

        selectedRounding.setBorder(iconColor, resources.getDimensionPixelSize(R.dimen.draw_selected_border));
        // Border colour 0 has zero alpha, so unselected images draw no visible outline even with a
        // 1 px border width.
        normalRounding.setBorder(0, (float) 1);
    }

    public final void bind(DrawBlurModel drawBlurModel) {
        model = drawBlurModel;
        Resources resources = this.itemView.getResources();

        if (drawBlurModel.isSelected()) {
            colorImage.getHierarchy().setRoundingParams(selectedRounding);
        } else {
            colorImage.getHierarchy().setRoundingParams(normalRounding);
        }
    }
}

/*
 * Binds one drawing-colour option to a rounded Fresco image, using a bordered shape when the model
 * is selected and a plain one otherwise. Both RoundingParams are built once in the constructor.
 * bind only assigns the model and picks one, so recycled rows switch looks without new objects.
 * Row taps go to a ViewClickListener made from this holder and the supplied ItemClickListener.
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
import sticker.ly.maker.models.DrawColorModel;

public final class DrawColorHolder extends RecyclerView.ViewHolder {

    public final SimpleDraweeView colorImage;
    /**
     * Overwritten on each bind with the model currently shown by this row.
     */
    public DrawColorModel model;
    public final ItemClickListener clickListener;
    public final RoundingParams selectedRounding;
    public final RoundingParams normalRounding;

    public DrawColorHolder(View view, ItemClickListener clickListener) {
        super(view);
        this.colorImage = view.findViewById(R.id.color_image_item);
        this.clickListener = clickListener;
        itemView.setOnClickListener(new ViewClickListener(this, clickListener));

        Resources resources = itemView.getResources();
        float topLeft = resources.getDimensionPixelSize(R.dimen.drawee_rounded_corners_fancy_top_left);
        float topRight = resources.getDimensionPixelSize(R.dimen.drawee_rounded_corners_fancy_top_right);
        float bottomRight = resources.getDimensionPixelSize(R.dimen.drawee_rounded_corners_fancy_bottom_right);
        float bottomLeft = resources.getDimensionPixelSize(R.dimen.drawee_rounded_corners_fancy_bottom_left);
        // Selected corners come from four dimension resources, in Fresco's top-left, top-right,
        // bottom-right, bottom-left order.
        RoundingParams fromCornersRadii = new RoundingParams().setCornersRadii(topLeft, topRight, bottomRight, bottomLeft);
        this.selectedRounding = fromCornersRadii;

        // The unselected shape applies the top-left radius to every corner.
        float cornerRadius = resources.getDimensionPixelSize(R.dimen.drawee_rounded_corners_fancy_top_left);
        RoundingParams roundingParams = new RoundingParams();
        roundingParams.setCornersRadius(cornerRadius);
        this.normalRounding = roundingParams;

        int iconColor = androidx.core.content.ContextCompat.getColor(itemView.getContext(), R.color.iconColor);

        // The selected border uses R.color.iconColor at the draw_selected_border width. The
        // unselected border below has colour 0, which has zero alpha, so it is invisible at 1 px.
        selectedRounding.setBorder(iconColor, resources.getDimensionPixelSize(R.dimen.draw_selected_border));
        normalRounding.setBorder(0, (float) 1);
    }

    public final void bind(DrawColorModel drawColorModel) {
        model = drawColorModel;
        Resources resources = this.itemView.getResources();

        if (drawColorModel.isSelected()) {
            colorImage.getHierarchy().setRoundingParams(selectedRounding);
        } else {
            colorImage.getHierarchy().setRoundingParams(normalRounding);
        }
    }
}

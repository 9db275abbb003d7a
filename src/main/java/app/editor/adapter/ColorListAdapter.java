/*
 * Shows a list of ColorModel entries in a RecyclerView, diffed by ColorModelDiffCallback. Rows
 * whose first color is 0 become a type 2 row, a ColorSwatchHolder with a fixed white, outlined box
 * and a block icon. Every other row is type 1, a ColorPickerHolder whose background is a gradient
 * of the model's colors. colorPickerListener must be assigned before the RecyclerView asks for any
 * holder, because each holder receives it at creation. Payload updates only rebind type 1 rows
 * through the holder's bind, leaving background and click listener as they were.
 */
package app.editor.adapter;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.holder.ColorPickerHolder;
import app.editor.holder.ColorSwatchHolder;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.content.ContextCompat;

import java.util.List;

import sticker.ly.R;
import sticker.ly.maker.models.ColorModel;
import listeners.ColorItemClickListener;

public final class ColorListAdapter extends ListAdapter {
    /**
     * Handed to every holder in onCreateViewHolder; if it is still null there, creation throws an
     * uninitialized-property exception naming onColorPickerClickListener.
     */
    public ColorPickerAdapter.ColorClickListener colorPickerListener;

    public ColorListAdapter() {
        super(new ColorModelDiffCallback());
    }

    @Override
    public final int getItemViewType(int position) {
        Object item = super.getItem(position);
        Intrinsics.checkNotNullExpressionValue(item, "super.getItem(position)");
        // The view type depends only on the first color. For example, colors {0, x} give 2 and
        // colors {-1, x} give 1. An empty colors array would throw here.
        return ((ColorModel) item).colors[0] == 0 ? 2 : 1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        RecyclerView.ViewHolder holder = null;
        // getItemViewType only yields 1 or 2; any other value would leave holder null, and the
        // checkNotNull below would throw.
        if (viewType != 1) {
            if (viewType == 2) {
                View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.remove_color_item_list, parent, false);
                ColorPickerAdapter.ColorClickListener colorClickListener = this.colorPickerListener;
                if (colorClickListener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("onColorPickerClickListener");
                    throw null;
                }
                holder = new ColorSwatchHolder(inflate, colorClickListener);
            }
        } else {
            View inflate2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.color_item_list, parent, false);
            ColorPickerAdapter.ColorClickListener colorClickListener2 = this.colorPickerListener;
            if (colorClickListener2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("onColorPickerClickListener");
                throw null;
            }
            holder = new ColorPickerHolder(inflate2, colorClickListener2);
        }
        Intrinsics.checkNotNull(holder);
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Object item = super.getItem(position);
        Intrinsics.checkNotNullExpressionValue(item, "super.getItem(position)");
        ColorModel colorModel = (ColorModel) item;
        int itemViewType = getItemViewType(position);
        // Type 2 rows draw a white box with a black outline and a black-tinted block_helper icon.
        // Clicks go to ColorItemClickListener.
        if (itemViewType != 1) {
            if (itemViewType != 2) {
                return;
            }
            // This cast holds because type 2 holders are always created as ColorSwatchHolder
            // above.
            ColorSwatchHolder colorSwatchHolder = (ColorSwatchHolder) holder;
            View view = colorSwatchHolder.colorPickerView;
            if (view != null) {
                view.setVisibility(0);
            }
            ImageView imageView = colorSwatchHolder.checkImage;
            if (imageView != null) {
                imageView.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(colorSwatchHolder.itemView.getContext(), R.color.black)));
            }
            if (imageView != null) {
                imageView.setImageResource(R.drawable.block_helper);
            }
            if (imageView != null) {
                imageView.setVisibility(0);
            }
            // The white fill and the black stroke are separate shapes. LayerDrawable draws its
            // array in order, so the outline is painted over the fill.
            ShapeDrawable shapeDrawable = new ShapeDrawable(new RectShape());
            shapeDrawable.getPaint().setStyle(Paint.Style.FILL);
            shapeDrawable.getPaint().setColor(-1);
            ShapeDrawable shapeDrawable2 = new ShapeDrawable(new RectShape());
            shapeDrawable2.getPaint().setStyle(Paint.Style.STROKE);
            shapeDrawable2.getPaint().setColor(-16777216);
            LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{shapeDrawable, shapeDrawable2});
            if (view != null) {
                view.setBackground(layerDrawable);
            }
            // The click listener is rebuilt on every full bind so that it carries the model now at
            // this position, not one from an earlier recycled row.
            colorSwatchHolder.itemView.setOnClickListener(new app.editor.holder.ColorItemClickListener(colorSwatchHolder, colorModel));
            return;
        }
        ColorPickerHolder colorPickerHolder = (ColorPickerHolder) holder;
        View view2 = colorPickerHolder.colorPickerView;
        if (view2 != null) {
            view2.setVisibility(0);
        }
        // The gradient uses every color in the model along the model's own orientation, with
        // corners rounded by 6 pixels.
        GradientDrawable gradientDrawable = new GradientDrawable(colorModel.getOrientation(), colorModel.colors);
        gradientDrawable.setCornerRadius(6.0f);
        // A swatch whose first color is -1, opaque white, gets a 2-pixel black stroke so its edge
        // can be seen.
        if (colorModel.colors[0] == -1) {
            gradientDrawable.setStroke(2, -16777216);
        }
        if (view2 != null) {
            view2.setBackground(gradientDrawable);
        }
        colorPickerHolder.bind(colorModel);
        // Type 1 rows use the listener class from the listeners package with a constant 1, unlike
        // type 2 rows, which use the holder-package listener.
        colorPickerHolder.itemView.setOnClickListener(new ColorItemClickListener(colorPickerHolder, 1, colorModel));
    }

    /**
     * The cast gives callers a ColorModel even though the superclass is used without a type
     * argument.
     */
    @Override
    public final Object getItem(int position) {
        Object item = super.getItem(position);
        Intrinsics.checkNotNullExpressionValue(item, "super.getItem(position)");
        return (ColorModel) item;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        // With no payload, for example on a first bind or a non-diff refresh, the full bind runs
        // and redraws the background and listener too.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
            return;
        }
        // -1 is RecyclerView.NO_POSITION. It means the row has no adapter position any more, so
        // there is nothing to bind.
        if (position == -1) {
            return;
        }
        Object item = super.getItem(position);
        Intrinsics.checkNotNullExpressionValue(item, "super.getItem(position)");
        ColorModel colorModel = (ColorModel) item;
        int itemViewType = getItemViewType(position);
        if (itemViewType == 1) {
            ((ColorPickerHolder) holder).bind(colorModel);
        } else if (itemViewType == 2) {
            ColorSwatchHolder colorSwatchHolder = (ColorSwatchHolder) holder;
        }
    }
}

/*
 * Shows shape icons in a RecyclerView, tints the selected one, and reports a tap to a listener as
 * a crop shape. Entries from CropOverlayView.getDefaultColors() are used as drawable resource ids.
 * A tap maps its position into CropOverlayView.getDefaulShapes(), so the two lists must line up
 * index by index. selectedShape holds the chosen drawable id; the click handler updates it and
 * refreshes the old and new rows so that onBindViewHolder repaints their tints. Taps do nothing
 * while listener is null.
 */
package app.editor.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.theartofdev.edmodo.cropper.CropImageView;
import com.theartofdev.edmodo.cropper.CropOverlayView;

import java.util.List;

import sticker.ly.R;
import vector.VectorShapeDrawable;
import vectorpath.ShapePath;

public final class ShapeAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final LayoutInflater inflater;
    public final List<Integer> colors;
    /**
     * Holds the drawable id of the selected item, not its position. It starts as
     * R.drawable.square_rounded, so that row is highlighted if the list contains it.
     */
    public int selectedShape;
    /**
     * Tint for the selected icon; 0 makes onBindViewHolder fall back to R.color.red.
     */
    public int tintColor;
    public int defaultColor;

    public ShapeAdapter.OnShapeSelectedListener listener;

    public interface OnShapeSelectedListener {
        void onShapeSelected(CropImageView.CropShape shape);
    }

    /**
     * tint colours the selected icon and defaultTint colours every other icon; both are colour
     * ints, not resource ids.
     */
    public ShapeAdapter(Context context, int tint, int defaultTint) {
        this.selectedShape = R.drawable.square_rounded;
        this.tintColor = 0;
        this.defaultColor = 0;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.colors = CropOverlayView.getDefaultColors();
        this.tintColor = tint;
        this.defaultColor = defaultTint;
    }

    public int getItemCount() {
        return this.colors.size();
    }

    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.shape_item_list, parent, false);
        return new ShapeAdapter.ShapeViewHolder(view);
    }

    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ShapeViewHolder shapeViewHolder = (ShapeViewHolder) holder;
        int shapeDrawable = (Integer)this.colors.get(position);
        int nextColor;
        // The match is on drawable ids, so if the list held the same id twice, both rows would
        // show as selected.
        if (this.selectedShape == shapeDrawable) {
            nextColor = this.tintColor;
            if (nextColor == 0) {
                nextColor = ContextCompat.getColor(this.context, R.color.red);
            }

            shapeViewHolder.icon.setImageTintList(ColorStateList.valueOf(nextColor));
        } else {
            shapeViewHolder.icon.setImageTintList(ColorStateList.valueOf(this.defaultColor));
        }

        VectorShapeDrawable drawable = new VectorShapeDrawable(this.context, shapeDrawable);
        drawable.setBounds(new Rect(0, 0, shapeViewHolder.icon.getWidth(), shapeViewHolder.icon.getHeight()));
        drawable.invalidateSelf();
        ShapePath path = drawable.getPath();
        // The path colour follows its own rule: red when selected, ignoring tintColor, and
        // defaultColor otherwise.
        nextColor = this.selectedShape == shapeDrawable ? ContextCompat.getColor(this.context, R.color.red) : this.defaultColor;

        // restyle the shape's path, refreshing its paint after every change
        try {
            path.color = nextColor;
            path.updatePaint();
            path.strokeWidth = 0.0F;
            path.updatePaint();
            path.miterLimit = 16.0F;
            path.updatePaint();
            path.strokeCap = Paint.Cap.ROUND;
            path.updatePaint();
            path.strokeJoin = Paint.Join.ROUND;
            path.updatePaint();
            path.buildPath();
            path.updatePaint();
        } catch (Exception e) {
            e.printStackTrace();
        }

        shapeViewHolder.icon.setImageResource(shapeDrawable);
    }

    public final class ShapeViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;

        public ShapeViewHolder(@NonNull final View itemView) {
            super(itemView);
            this.icon = (ImageView)itemView.findViewById(R.id.shape_icon);
            itemView.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View v) {
                    if (ShapeViewHolder.this.getShapeAdapter().listener != null) {
                        try {
                            // position of the previously selected shape, -1 if none
                            int selected = -1;

                            // A linear scan finds which row held the old selection so it can be
                            // redrawn unselected. selected stays -1 when the old id is not in the
                            // list.
                            for(int i = 0; i < ShapeViewHolder.this.getShapeAdapter().colors.size(); ++i) {
                                if (ShapeViewHolder.this.getShapeAdapter().selectedShape == (Integer)ShapeViewHolder.this.getShapeAdapter().colors.get(i)) {
                                    selected = i;
                                    break;
                                }
                            }

                            // The new selection is set before notifying, so the rebind of the old
                            // row no longer sees it as selected.
                            ShapeViewHolder.this.getShapeAdapter().selectedShape = (Integer)ShapeViewHolder.this.getShapeAdapter().colors.get(ShapeViewHolder.this.getBindingAdapterPosition());
                            if (selected >= 0) {
                                ShapeViewHolder.this.getShapeAdapter().notifyItemChanged(selected);
                            }

                            OnShapeSelectedListener currentListener = ShapeViewHolder.this.getShapeAdapter().listener;
                            // The crop shape comes from the parallel shapes list at this row's
                            // position; an index out of range there is caught below and only
                            // logged.
                            CropImageView.CropShape shape = (CropImageView.CropShape)CropOverlayView.getDefaulShapes().get(ShapeViewHolder.this.getAdapterPosition());
                            currentListener.onShapeSelected(shape);
                            // The tapped row is notified last, so it rebinds with the selected
                            // tint.
                            ShapeViewHolder.this.getShapeAdapter().notifyItemChanged(ShapeViewHolder.this.getAdapterPosition());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }

        final ShapeAdapter getShapeAdapter() {
            return ShapeAdapter.this;
        }
    }
}

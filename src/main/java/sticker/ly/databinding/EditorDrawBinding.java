/*
 * Gives typed fields for the views of the fragment_editor_draw layout so a caller looks each one
 * up only once. inflate builds the tree from the layout, attaches it to parent only when asked,
 * and passes the root to bind. bind finds every child by id and hands them to the constructor in
 * declaration order. getRoot returns the top view for a fragment or container to show, and nothing
 * changes after construction.
 */
package sticker.ly.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.slider.Slider;

import sticker.ly.R;

/** View binding of layout fragment_editor_draw (EditorDrawFragment). */
public final class EditorDrawBinding {
    private final ConstraintLayout rootView;
    public final MaterialButtonToggleGroup drawType;
    public final MaterialButtonToggleGroup drawingMode;
    public final Slider eraserSizeSlider;
    public final Slider imageSizeSlider;
    public final RecyclerView itemsRecyclerView;
    public final Slider lineAlphaSlider;
    public final Slider lineSizeSlider;
    public final ImageView opacityImage;

    /**
     * Stores the given views as they are, with no null or type checks; bind is the usual caller.
     */
    public EditorDrawBinding(ConstraintLayout rootView, MaterialButtonToggleGroup drawType, MaterialButtonToggleGroup drawingMode, Slider eraserSizeSlider, Slider imageSizeSlider, RecyclerView itemsRecyclerView, Slider lineAlphaSlider, Slider lineSizeSlider, ImageView opacityImage) {
        this.rootView = rootView;
        this.drawType = drawType;
        this.drawingMode = drawingMode;
        this.eraserSizeSlider = eraserSizeSlider;
        this.imageSizeSlider = imageSizeSlider;
        this.itemsRecyclerView = itemsRecyclerView;
        this.lineAlphaSlider = lineAlphaSlider;
        this.lineSizeSlider = lineSizeSlider;
        this.opacityImage = opacityImage;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static EditorDrawBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build fitting layout params for the root
        // without attaching it here; attaching is done by hand on the next line.
        View root = inflater.inflate(R.layout.fragment_editor_draw, parent, false);
        // When attachToParent is true, parent must not be null or addView throws
        // NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static EditorDrawBinding bind(View root) {
        // The root must be a ConstraintLayout or the cast throws ClassCastException. A child id
        // that findViewById cannot find yields null, which is stored in its field unchecked.
        return new EditorDrawBinding((ConstraintLayout) root,
                root.findViewById(R.id.draw_type),
                root.findViewById(R.id.drawingMode),
                root.findViewById(R.id.eraser_size_seekBar),
                root.findViewById(R.id.image_size_seekBar),
                root.findViewById(R.id.items_recycler_view),
                root.findViewById(R.id.line_alpha_seekBar),
                root.findViewById(R.id.line_size_seekBar),
                root.findViewById(R.id.opacity_image));
    }
}

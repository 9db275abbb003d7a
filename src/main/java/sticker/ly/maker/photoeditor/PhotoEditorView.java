/*
 * A RelativeLayout that stacks three children: a SourceImageView centred at the bottom, an
 * ImageFilterView above it and a BrushDrawingView on top. The upper two start hidden and are
 * aligned to the top and bottom of the source. The source gets a BitmapChangeListener, so each
 * later image change resets the filter view. setFilterEffect shows the filter view and hands it
 * the source's current bitmap before rendering.
 */
package sticker.ly.maker.photoeditor;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.editor2.CustomEffect;
import app.editor2.ImageFilterView;
import app.editor2.PhotoFilter;
import sticker.ly.R;

public class PhotoEditorView extends RelativeLayout {

    /**
     * Static, so every new PhotoEditorView overwrites it. The rules below read it right after it
     * is set, so each instance still aligns to its own source.
     */
    public static int baseViewId = 1;
    //Source image
    public SourceImageView source;
    //Brush drawing view
    public BrushDrawingView brushDrawingView;
    //View used for filters
    public ImageFilterView filterView;

    /**
     * Add image source, filter and drawing views to this layout
     *
     * @param context context
     * @param attrs   attrs
     */
    public PhotoEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);

        source = new SourceImageView(getContext());

        baseViewId = View.generateViewId();
        source.setId(baseViewId);


        source.setAdjustViewBounds(true);
        LayoutParams sourceImageParamsp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        source.setScaleType(ImageView.ScaleType.FIT_CENTER);
        sourceImageParamsp.addRule(CENTER_IN_PARENT, TRUE);
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.PhotoEditorView);
            // Index 0 of the PhotoEditorView styleable is read as the starting image.
            Drawable src = a.getDrawable(0);
            if (src != null) {
                // changeListener is still null at this point, so this starting image does not
                // reach the filter view.
                source.setImageDrawable(src);
            }
        }

        //Initializing drawing view
        brushDrawingView = new BrushDrawingView(getContext(), null);

        brushDrawingView.setVisibility(GONE);
        brushDrawingView.setId(View.generateViewId());
        LayoutParams brushParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        brushParams.addRule(CENTER_IN_PARENT, TRUE);
        // Aligning to the source's top and bottom gives this layer the source's height despite
        // WRAP_CONTENT.
        brushParams.addRule(ALIGN_TOP, baseViewId);
        brushParams.addRule(ALIGN_BOTTOM, baseViewId);

        //Initializing filter view
        filterView = new ImageFilterView(getContext());
        filterView.setId(View.generateViewId());
        filterView.setVisibility(View.GONE);
        LayoutParams filterParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        filterParams.addRule(CENTER_IN_PARENT, TRUE);
        filterParams.addRule(ALIGN_TOP, baseViewId);
        filterParams.addRule(ALIGN_BOTTOM, baseViewId);

        source.changeListener = new BitmapChangeListener(this);
        // Children are drawn in the order added, so the brush layer paints over the filter, which
        // paints over the source.
        addView(source, sourceImageParamsp);
        addView(filterView, filterParams);
        addView(brushDrawingView, brushParams);
    }

    public BrushDrawingView getBrushDrawingView() {
        return brushDrawingView;
    }

    public ImageView getSource() {
        return source;
    }

    public void setFilterEffect(PhotoFilter filter) {
        filterView.setVisibility(View.VISIBLE);
        filterView.sourceBitmap = source.getBitmap();
        filterView.isInitialized = false;
        filterView.currentFilter = filter;
        filterView.requestRender();
    }

    /**
     * Shows the filter view and gives it the current bitmap, leaving currentFilter as it was last
     * set.
     */
    public void setFilterEffect(CustomEffect customEffect) {
        filterView.setVisibility(View.VISIBLE);
        filterView.sourceBitmap = source.getBitmap();
        filterView.isInitialized = false;
        filterView.requestRender();
    }

}

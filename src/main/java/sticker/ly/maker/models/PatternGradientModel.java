package sticker.ly.maker.models;

import android.graphics.drawable.GradientDrawable;

public class PatternGradientModel {


    /**
     * Holds the caller's array as is. Later writes to that array change this model's colors too.
     */
    private int[] mColors;
    private GradientDrawable.Orientation mOrientation;
    /**
     * Stays 0 until setResourceId is called, since no constructor sets it.
     */
    protected  int mResourceId;

    /**
     * Create gradient model
     *
     * @param orientation Gradient color orientation
     * @param colors      Gradient interpolated colors
     */
    public PatternGradientModel(GradientDrawable.Orientation orientation, int[] colors) {
        mOrientation = orientation;
        mColors = colors;
    }

    /**
     * Get colors
     *
     * @return returns the array colors
     */
    public int[] getColors() {
        return mColors;
    }

    /**
     * Get color orientation
     *
     * @return returns color orientation
     */
    public GradientDrawable.Orientation getOrientation() {
        return mOrientation;
    }

    /**
     * Get name resource id
     *
     * @return name resource id
     */
    public int getResourceId() {
        return mResourceId;
    }

    /**
     * Set colors for gradient
     *
     * @param colors
     */
    public void setColors(int[] colors) {
        // Stores the reference without copying, just like the constructor.
        mColors = colors;
    }

    /**
     * Set color orientation
     *
     * @param orientation
     */
    public void setOrientation(GradientDrawable.Orientation orientation) {
        mOrientation = orientation;
    }


    /**
     * Set name resource id
     *
     * @param resourceId
     */
    public void setResourceId(int resourceId) {
        mResourceId = resourceId;
    }
}

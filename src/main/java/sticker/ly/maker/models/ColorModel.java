/*
 * Color entry for lists and color pickers: one or more ARGB colors, a ColorType, a target, a
 * gradient orientation, an alpha and an id. The three color constructors keep at least two entries
 * by doubling a lone color, so code reading two gradient stops has both. Equality and hashing look
 * only at the colors array, so models with the same colors but a different alpha, type or
 * orientation count as equal.
 */
package sticker.ly.maker.models;

import android.graphics.drawable.GradientDrawable;
import android.os.Parcel;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import app.util2.ColorTarget;

import java.util.Arrays;
import java.util.List;

import sticker.ly.data.RecyclerItem;

public class ColorModel implements RecyclerItem {

    public int[] colors;
    public boolean isSelected;
    public ColorType colorType = ColorType.ONE;
    public ColorTarget colorFor = ColorTarget.TEXT;
    /**
     * Kept on a 0–255 scale; setAlpha and getOpacity convert to and from percent.
     */
    private int alpha = 255;
    private GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TL_BR;
    private String id;


    /**
     * Sets the type to GRADIENT_X_AND_Y; a single color such as 0xFFFF0000 becomes {0xFFFF0000,
     * 0xFFFF0000}. At least one color is required, since colors[0] is read.
     */
    public ColorModel(GradientDrawable.Orientation orientation,  @ColorInt int... colors) {
        this.orientation = orientation;
        colorType = ColorType.GRADIENT_X_AND_Y;
        if (colors.length > 1)
            this.colors = colors;
        else this.colors = new int[]{colors[0], colors[0]};
    }

    public ColorModel(ColorType colorType, float alpha,  @ColorInt int... colors) {
        this.colorType = colorType;
        if (colors.length > 1)
            this.colors = colors;
        else this.colors = new int[]{colors[0], colors[0]};
        // Truncated to int with no scaling, so the value must already be on the 0–255 scale: 127.9
        // becomes 127.
        this.alpha = (int) alpha;
    }

    public ColorModel(ColorType colorType, @ColorInt int... colors) {
        this.colorType = colorType;
        if (colors.length > 1)
            this.colors = colors;
        else this.colors = new int[]{colors[0], colors[0]};
    }

    public ColorModel(ColorType colorType,int theme,String ColorId) {;

    }

    /**
     * Only the colors array is read from the parcel; every other field keeps its default.
     */
    public ColorModel(Parcel in) {
        colors = in.createIntArray();
    }


    @Override
    public List<Integer> getGenreIds() {
        // Returns null, so callers of RecyclerItem must allow for that.
        return null;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // Requires the same concrete class, so a subclass instance never equals a plain
        // ColorModel.
        if (obj == null || getClass() != obj.getClass())
            return false;
        try {
            ColorModel colorModel = ((ColorModel) obj);
            if (colors.length != colorModel.colors.length)
                return false;
            for (int i = 0; i < colors.length; i++)
                if (colors[i] != colorModel.colors[i])
                    return false;

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(colors);
    }

    public int getAlpha() {
        return alpha;
    }

    public void setAlpha(int alphaStrength) {
        // Converts a percent to 0–255 and truncates: 50 gives 50 / 100.0 * 255.0 = 127.5, stored
        // as 127.
        this.alpha = (int) (alphaStrength / 100.0 * 255.0);
    }

    public int getOpacity() {
        // Inverse of setAlpha with rounding: 127 gives 127 / 255 * 100 ≈ 49.8, returned as 50.
        float _alpha = (float) alpha / 255 * 100;

        return Math.round(_alpha);
    }

    public GradientDrawable.Orientation getOrientation() {
        return orientation;
    }

    public void setOrientation(GradientDrawable.Orientation orientation) {
        this.orientation = orientation;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


}

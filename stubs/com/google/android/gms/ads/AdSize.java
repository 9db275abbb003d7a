// Stand-in for AdMob's AdSize: a banner's width and height in dp.
package com.google.android.gms.ads;

/**
 * No getWidth or getHeight here, unlike AdMob's AdSize.
 */
public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize INVALID = new AdSize(0, 0);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return width + "x" + height + "_as";
    }
}

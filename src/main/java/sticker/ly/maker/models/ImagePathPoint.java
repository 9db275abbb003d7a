/*
 * One placed element of a drawing: a position and a paint, plus a size, scale and rotation, an
 * alpha that starts at 255, and an image given as an int id, as a string uri, or as a uri with a
 * DrawImageModel. Each constructor fills a different subset, and anything left out keeps its Java
 * default, 0 for numbers and null for references. Getters hand out the stored PointF and Paint
 * objects themselves.
 */
package sticker.ly.maker.models;

import android.graphics.Paint;
import android.graphics.PointF;

import app.editor2.DrawElement;

public class ImagePathPoint implements DrawElement {


    private final Paint mDrawPaint;

    /**
     * Kept by reference, so moving the caller's PointF afterwards moves this element too.
     */
    private final PointF mPoint;


    private float size;

    private float scale;

    private float rotation;

    /**
     * No constructor takes an alpha; only setAlpha changes this starting value.
     */
    private int alpha = 255;
    private int mImage;


    private String imageUri;

    private DrawImageModel mImageModel;

    public ImagePathPoint(PointF pointF, Paint paint, float size, float scale, float rotation, int image) {
        mDrawPaint = paint;
        mPoint = pointF;

        this.size = size;
        this.rotation = rotation;
        this.scale = scale;


        mImage = image;
    }


    public ImagePathPoint(PointF pointF, Paint paint, float size, float scale, float rotation, String imageUri) {
        mDrawPaint = paint;
        mPoint = pointF;

        this.size = size;
        this.rotation = rotation;
        this.scale = scale;
        this.imageUri = imageUri;

    }



    /**
     * The only constructor that sets the DrawImageModel; elsewhere it stays null until
     * setImageModel is called.
     */
    public ImagePathPoint(PointF pointF, Paint paint, float size, float scale,
                          float rotation, String imageUri, DrawImageModel imageModel) {
        mDrawPaint = paint;
        mPoint = pointF;

        this.size = size;
        this.rotation = rotation;
        this.scale = scale;
        this.imageUri = imageUri;
        this.mImageModel = imageModel;

    }



    /**
     * A stamp for a brush stroke: position, stamp size, rotation and image path. It has no paint
     * and a scale of 0.
     */
    public ImagePathPoint(PointF pointF, float size, float rotation, String imageUri) {
        this(pointF, null, size, 0f, rotation, imageUri);
    }

    /**
     * No size is given here, so size stays 0 until setSize is called.
     */
    public ImagePathPoint(PointF pointF, Paint paint, float scale, float rotation, int image) {
        mDrawPaint = paint;
        mPoint = pointF;

        this.scale = scale;
        this.rotation = rotation;


        mImage = image;
    }

    /**
     * Stores a copy of the given paint, so later changes to mDrawPaint2 do not reach this element;
     * size, scale and rotation stay 0.
     */
    public ImagePathPoint(PointF mPoint2, Paint mDrawPaint2, String uri) {
        this.mDrawPaint = new Paint(mDrawPaint2);
        this.mPoint = mPoint2;
        this.imageUri = uri;
    }


    /**
     * Like the uri form above but with an int image, and the paint is copied in the same way.
     */
    public ImagePathPoint(PointF point, Paint mDrawPaint2, int currentImage) {
        this.mDrawPaint = new Paint(mDrawPaint2);
        this.mPoint = point;
        this.mImage = currentImage;

    }

    public String getImageUri() {
        return imageUri;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }

    /**
     * Null for points made by the brush-stamp constructor, which passes no paint.
     */
    public Paint getPaint() {
        return mDrawPaint;
    }

    public PointF getPoint() {
        return mPoint;
    }

    public int getImage() {
        return mImage;
    }

    public float getScale() {
        return scale;
    }

    public float getRotation() {
        return rotation;
    }

    public int getAlpha() {
        return alpha;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }


    public float getSize() {
        return size;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public DrawImageModel getImageModel() {
        return mImageModel;
    }

    public void setImageModel(DrawImageModel mImageModel) {
        this.mImageModel = mImageModel;
    }


    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }
}

/*
 * Shows an image through Fresco, loading each URI with a fresh request that bypasses the disk and
 * memory caches. setImageURI builds a controller that carries controllerListener, hands over the
 * current controller as the old one and installs the result. As images arrive, the listener sets
 * the view's aspect ratio to the image's width over height. After the final image it calls
 * invalidate on the Invalidatable set through setLoadImageListener. That field is read when the
 * callback runs, so a listener set after setImageURI still hears about a load that hasn't finished
 * yet.
 */
package sticker.ly.maker.views;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import listener.Invalidatable;

public class DrawImageDraweeView extends SimpleDraweeView {
    /**
     * May stay null; each callback checks it before use.
     */
    public Invalidatable loadImageListener;
    // Keeps the view's aspect ratio in line with the loaded image
    public final BaseControllerListener<ImageInfo> controllerListener = new BaseControllerListener<ImageInfo>() {
        @Override
        public final void onFinalImageSet(String id, ImageInfo imageInfoObj, Animatable animatable) {
            ImageInfo imageInfo = imageInfoObj;
            DrawImageDraweeView drawImageDraweeView = DrawImageDraweeView.this;
            if (imageInfo != null) {
                // Width over height: an 800 by 400 image gives 2.0, and a height of 0 gives an
                // infinite ratio from float division rather than an exception.
                drawImageDraweeView.setAspectRatio(((float) imageInfo.getWidth()) / ((float) imageInfo.getHeight()));
            }
            // Only this callback notifies the listener; onIntermediateImageSet adjusts the ratio without notifying.
            Invalidatable invalidatable = drawImageDraweeView.loadImageListener;
            // The listener is called even when imageInfo is null, so it learns the load ended even
            // when the ratio did not change.
            if (invalidatable != null) {
                invalidatable.invalidate();
            }
        }

        @Override
        public final void onIntermediateImageSet(String id, ImageInfo imageInfo) {
            DrawImageDraweeView drawImageDraweeView = DrawImageDraweeView.this;
            if (imageInfo != null) {
                drawImageDraweeView.setAspectRatio(((float) imageInfo.getWidth()) / ((float) imageInfo.getHeight()));
            }
        }

        @Override
        public final void onRelease(String id) {
        }
    };

    public DrawImageDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void setImageURI(Uri uri, Object callerContext) {
        // Every cache is skipped, so an image saved again under the same path shows its new content.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri).disableDiskCache().disableMemoryCache().build();
        // The listener is attached again on each call.
        AbstractDraweeControllerBuilder controllerBuilder = getControllerBuilder();
        controllerBuilder.setControllerListener(this.controllerListener);
        controllerBuilder.setCallerContext(callerContext);
        controllerBuilder.setImageRequest(request);
        // Passing the current controller lets the builder reuse it instead of always making a new
        // one.
        controllerBuilder.setOldController(getController());
        // Installing the controller starts the load, and its callbacks then arrive on
        // controllerListener.
        setController(controllerBuilder.build());
    }

    public void setLoadImageListener(Invalidatable loadImageListener) {
        this.loadImageListener = loadImageListener;
    }
}

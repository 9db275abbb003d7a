package sticker.ly.maker.views;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

import listener.Invalidatable;

import s5.d_2;

import u6.g_2;

import x6.a_2;
import x6.b_2;

/**
 * Drawee view that resizes to the loaded image's proportions and reports completion through
 * loadImageListener.
 */
public class DrawImageDraweeView extends SimpleDraweeView {
    public Invalidatable loadImageListener;
    // Keeps the view's aspect ratio in line with the loaded image
    public final d_2 controllerListener = new d_2() {
        @Override
        public final void b(String id, Object imageInfoObj, Animatable animatable) {
            // The aspect ratio is width over height, so 512×256 gives 2.0. Without image info the
            // previous ratio stays.
            g_2 imageInfo = (g_2) imageInfoObj;
            DrawImageDraweeView drawImageDraweeView = DrawImageDraweeView.this;
            if (imageInfo != null) {
                drawImageDraweeView.setAspectRatio(((float) imageInfo.getWidth()) / ((float) imageInfo.getHeight()));
            }
            // Only this callback notifies the listener; a() adjusts the ratio without notifying.
            Invalidatable invalidatable = drawImageDraweeView.loadImageListener;
            if (invalidatable != null) {
                invalidatable.onImageLoaded();
            }
        }

        @Override
        public final void a(Object imageInfo0, String id) {
            g_2 imageInfo = (g_2) imageInfo0;
            DrawImageDraweeView drawImageDraweeView = DrawImageDraweeView.this;
            if (imageInfo != null) {
                drawImageDraweeView.setAspectRatio(((float) imageInfo.getWidth()) / ((float) imageInfo.getHeight()));
            }
        }

        @Override
        public final void e(String id) {
        }
    };

    public DrawImageDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void c(Uri uri, Object callerContext) {
        b_2 requestBuilder = b_2.b(uri);
        requestBuilder.c |= 0xf;
        a_2 request = requestBuilder.a();
        // Every builder field must be set before a() builds the controller. The listener is
        // attached again on each call.
        s5.b_2 controllerBuilder = (n5.d_2) getControllerBuilder();
        controllerBuilder.e = this.controllerListener;
        controllerBuilder.c = callerContext;
        controllerBuilder.d = request;
        controllerBuilder.f = getController();
        setController(controllerBuilder.a());
    }

    public void setLoadImageListener(Invalidatable loadImageListener) {
        this.loadImageListener = loadImageListener;
    }
}

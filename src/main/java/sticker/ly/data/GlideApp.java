/*
 * Static entry point that wraps Glide.with and casts the result to the app's GlideRequests type.
 */
package sticker.ly.data;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

/**
 * Glide's generated-API entry point: hands on to Glide, whose request managers are the app's
 * GlideRequests (com.bumptech.glide.GeneratedAppGlideModuleImpl builds them), so their requests
 * are GlideRequest.
 */
public final class GlideApp {

    /**
     * Private, so only the static methods are used.
     */
    private GlideApp() {
    }

    /** Requests that live as long as the application. */
    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        // The cast throws ClassCastException if Glide's request manager is not a GlideRequests.
        return (GlideRequests) Glide.with(context);
    }

    /** Requests that pause, resume and clear with the fragment. */
    @NonNull
    public static GlideRequests with(@NonNull Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }
}

package sticker.ly.data;

import com.bumptech.glide.request.RequestOptions;

/** The request options that GlideRequests sets on its requests. */
public final class GlideOptions extends RequestOptions {
}

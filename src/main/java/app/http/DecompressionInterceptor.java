/*
 * OkHttp interceptor that asks servers for Brotli or gzip compression and decodes the response
 * body itself. Only requests without their own Accept-Encoding are handled this way. The decoded
 * body is streamed lazily and replaces the compressed one in a rebuilt response.
 */
package app.http;

import java.io.IOException;

import kotlin.text.StringsKt;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;
import okhttp3.internal.http.RealInterceptorChain;

import okio.BufferedSource;
import okio.GzipSource;
import okio.Okio;
import okio.Source;

import org.brotli.dec.BrotliInputStream;

public final class DecompressionInterceptor implements Interceptor {
    public static final DecompressionInterceptor DECOMPRESSING = new DecompressionInterceptor();

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        RealInterceptorChain realChain = (RealInterceptorChain) chain;

        Request request = realChain.request();

        // A caller that sets Accept-Encoding itself gets the raw response and must decode it; only
        // requests tagged here are decoded.
        if (request.header("Accept-Encoding") == null) {
            request.getClass();
            Request.Builder builder = request.newBuilder();
            builder.header("Accept-Encoding", "br,gzip");

            Response response = realChain.proceed(builder.build());
            // Responses that carry no body under HTTP rules, have no body object, or lack
            // Content-Encoding pass through unchanged.
            if (!HttpHeaders.promisesBody(response)) return response;
            ResponseBody body = response.body();
            if (body == null) return response;
            String encoding = response.header("Content-Encoding", null);
            if (encoding == null) return response;

            Source source;
            // Encoding names compare case-insensitively. Brotli is decoded through an InputStream
            // and gzip through okio's GzipSource; any other encoding is returned as is.
            if (StringsKt.equals(encoding, "br", true)) {
                source = Okio.source(new BrotliInputStream(body.source().inputStream()));
            } else if (StringsKt.equals(encoding, "gzip", true)) {
                source = new GzipSource(body.source());
            } else {
                return response;
            }

            BufferedSource bufferedSource = Okio.buffer(source);
            Response.Builder responseBuilder = response.newBuilder();
            responseBuilder.removeHeader("Content-Encoding");
            // The decoded length is unknown until the body is read, so both headers are removed
            // and the new body reports -1 as its length.
            responseBuilder.removeHeader("Content-Length");
            MediaType contentType = body.contentType();
            responseBuilder.body(ResponseBody.create(contentType, -1L, bufferedSource));

            return responseBuilder.build();
        } else {
            return realChain.proceed(request);
        }
    }
}

/*
 * Downloads a URL with one blocking GET request and streams the body into a BinaryFileWriter,
 * which reports progress against the Content-Length header. The call runs through Firebase
 * Performance's OkHttp wrapper. close closes the writer and its output stream but leaves the
 * client open.
 */
package sticker.ly.net;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;
import java.util.Objects;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.connection.RealCall;

public class BinaryFileDownloader implements AutoCloseable {
    private final OkHttpClient client;
    private final BinaryFileWriter writer;

    public BinaryFileDownloader(OkHttpClient client, BinaryFileWriter writer) {
        this.client = client;
        this.writer = writer;
    }

    public long download(String url) throws IOException {
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        Request request = builder.build();

        // Runs synchronously and blocks the calling thread until the response headers arrive.
        Response rsp = FirebasePerfOkHttpClient.execute(new RealCall(this.client, request, false));
        // A code outside 200 to 299 closes the response and throws with that code in the message.
        if (!rsp.isSuccessful()) {
            rsp.close();
            throw new IOException("Unexpected response code " + rsp.code());
        }
        ResponseBody body = rsp.body();

        if (body == null) {
            throw new IllegalStateException("Response doesn't contain a file");
        }

        // A missing Content-Length becomes 1, so progress then equals bytes read times 100, and a
        // non-numeric header throws NumberFormatException before any byte is written.
        return this.writer.write(body.source().inputStream(), Double.parseDouble(
                Objects.requireNonNull(rsp.header("Content-Length", "1"))
        ));
    }

    @Override
    public void close() throws Exception {
        this.writer.close();
    }
}

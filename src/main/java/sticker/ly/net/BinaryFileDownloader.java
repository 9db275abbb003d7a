package sticker.ly.net;

import bj.e_2;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;
import java.util.Objects;

import wi.b0_2;
import wi.c0_2;
import wi.v_2;
import wi.x_2;

public class BinaryFileDownloader implements AutoCloseable {
    private final v_2 client;
    private final BinaryFileWriter writer;

    public BinaryFileDownloader(v_2 client, BinaryFileWriter writer) {
        this.client = client;
        this.writer = writer;
    }

    /**
     * Blocks until the response arrives, so it must run off the main thread. Returns the number of
     * bytes written.
     */
    public long download(String url) throws IOException {
        x_2.a_2 builder = new x_2.a_2();
        builder.e(url);
        x_2 request = builder.a();

        b0_2 rsp = FirebasePerfOkHttpClient.execute(new e_2(this.client, request, false));
        c0_2 body = rsp.i;

        if (body == null) {
            throw new IllegalStateException("Response doesn't contain a file");
        }

        return this.writer.write(body.k().O0(), Double.parseDouble(
                Objects.requireNonNull(rsp.d("Content-Length", "1"))
        ));
    }

    @Override
    public void close() throws Exception {
        this.writer.close();
    }
}

// Stand-in for Firebase Performance Monitoring's OkHttp wrapper (not served by the registry): runs
// the call as it is, with no tracing.
package com.google.firebase.perf.network;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public final class FirebasePerfOkHttpClient {
    public static Response execute(Call call) throws IOException {
        return call.execute();
    }
}

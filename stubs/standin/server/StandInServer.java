/*
 * Stand-in for the app's outside servers, on localhost: the packs service and its CDN
 * (PacksService: what StickersApiService, DecDataApiService, the pack/sticker/tray URLs and the
 * brush2/<id>/package.zip downloads reach) and the Tenor GIF API (standin.tenor.TenorService).
 * A small JDK HTTP server answering from the data
 * folder stubs/standin/data; each service registers its own paths on it, so more can be added.
 * Start by hand: tools/standin-server.sh [port] (default 8089), or
 * java -cp <classes:gson> standin.server.StandInServer [port] [data folder]
 */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.zip.GZIPOutputStream;

public final class StandInServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final HttpServer http;
    final Path data;
    /** One line per request: "METHOD path | User-Agent | Authorization". */
    public final List<String> log = new CopyOnWriteArrayList<>();

    private StandInServer(int port, Path data) throws IOException {
        this.data = data;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        new PacksService(this, data.resolve("packs"));
        new standin.tenor.TenorService(http, data.resolve("tenor"), log);
        http.start();
    }

    /** Starts on the given port (0 picks a free one) serving the given data folder. */
    public static StandInServer start(int port, Path data) throws IOException {
        return new StandInServer(port, data);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The URL to give the app: http://localhost:port/ */
    public String baseUrl() {
        return "http://localhost:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/standin/data");
        StandInServer server = start(port, data);
        System.out.println("Stand-in server at " + server.baseUrl() + " serving " + data.toAbsolutePath());
    }

    // ---- helpers shared by the services

    void record(HttpExchange ex) {
        String line = ex.getRequestMethod() + " " + ex.getRequestURI() + " | "
                + ex.getRequestHeaders().getFirst("User-Agent") + " | "
                + ex.getRequestHeaders().getFirst("Authorization");
        log.add(line);
        System.out.println(line);
    }

    /** The base URL the client used to reach us, so the URLs we hand out lead back here. */
    static String base(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return "http://" + (host != null ? host : "localhost:" + ex.getLocalAddress().getPort()) + "/";
    }

    static JsonObject readJson(HttpExchange ex) throws IOException {
        try (InputStreamReader in = new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** JSON, gzipped when the client accepts it (the app asks for "br,gzip"). */
    static void json(HttpExchange ex, int code, Object body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        String accept = ex.getRequestHeaders().getFirst("Accept-Encoding");
        if (accept != null && accept.contains("gzip")) {
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
                gzip.write(bytes);
            }
            bytes = zipped.toByteArray();
            ex.getResponseHeaders().set("Content-Encoding", "gzip");
        }
        send(ex, code, "application/json; charset=UTF-8", bytes);
    }
}

/*
 * Stand-in for the Tenor GIF API v2 (tenor.googleapis.com) that TenorApiService calls: featured
 * GIFs and search by term, paged with pos/next, categories, and the GIF files themselves. It checks
 * the API key against the one the packs service hands over (../keys.json). Data (stubs/standin/data/
 * tenor): gifs.json (the GIFs with their tags, the page size, the category terms) and the GIF files.
 * Registered on the stand-in server (standin.server.StandInServer) beside the packs service.
 */
package standin.tenor;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

public final class TenorService {
    private static final Gson GSON = new Gson();

    private final Path root;
    private final List<String> log;
    private final String apiKey;
    private final int pageSize;
    private final List<JsonObject> gifs = new ArrayList<>();
    private final List<String> categories = new ArrayList<>();

    interface Endpoint {
        Object answer(Map<String, String> query, String base) throws IOException;
    }

    /** Registers the Tenor paths on the server; each request is added to log as "GET uri". */
    public TenorService(HttpServer http, Path root, List<String> log) throws IOException {
        this.root = root;
        this.log = log;
        apiKey = read(root.resolveSibling("keys.json")).getAsJsonObject().get("tenorApiKey").getAsString();
        JsonObject data = read(root.resolve("gifs.json")).getAsJsonObject();
        pageSize = data.get("pageSize").getAsInt();
        data.getAsJsonArray("gifs").forEach(g -> gifs.add(g.getAsJsonObject()));
        data.getAsJsonArray("categories").forEach(c -> categories.add(c.getAsString()));

        get(http, "/v2/featured", (q, base) -> page(gifs, q, base));
        get(http, "/v2/search", (q, base) -> {
            String term = q.getOrDefault("q", "").trim().toLowerCase(Locale.ROOT);
            return page(gifs.stream().filter(g -> !term.isEmpty() && matches(g, term)).collect(Collectors.toList()), q, base);
        });
        get(http, "/v2/categories", this::categories);
        http.createContext("/tenor/media/", ex -> {
            log.add(ex.getRequestMethod() + " " + ex.getRequestURI());
            Path file = root.resolve(ex.getRequestURI().getPath().substring("/tenor/media/".length())).normalize();
            if (!file.startsWith(root) || !file.toString().endsWith(".gif") || !Files.isRegularFile(file)) {
                send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "image/gif", Files.readAllBytes(file));
            }
        });
    }

    /**
     * Only the key is checked. Other Tenor parameters such as media_filter, contentfilter and
     * country change nothing here, while Tenor uses media_filter to cut down media_formats and
     * contentfilter to drop results.
     */
    private void get(HttpServer http, String path, Endpoint endpoint) {
        http.createContext(path, ex -> {
            log.add(ex.getRequestMethod() + " " + ex.getRequestURI());
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            if (!apiKey.equals(q.get("key"))) {
                json(ex, 400, error(400, "API key not valid. Please pass a valid API key."));
                return;
            }
            try {
                json(ex, 200, endpoint.answer(q, "http://" + ex.getRequestHeaders().getFirst("Host") + "/"));
            } catch (RuntimeException e) {
                json(ex, 400, error(400, "Bad request: " + e));
            }
        });
    }

    /** The results from offset pos, at most limit (default: the data's page size); next is the offset after them. */
    private Object page(List<JsonObject> all, Map<String, String> q, String base) {
        String pos = q.getOrDefault("pos", "");
        int from = pos.isEmpty() ? 0 : Integer.parseInt(pos);
        // With no limit, the data's page size is used, and a limit is never capped, unlike Tenor
        // v2, whose default is 20 and whose most is 50.
        int limit = q.containsKey("limit") ? Integer.parseInt(q.get("limit")) : pageSize;
        List<Object> results = all.stream().skip(from).limit(limit).map(g -> result(g, base)).collect(Collectors.toList());
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("results", results);
        out.put("next", String.valueOf(Math.min(from, all.size()) + results.size()));
        return out;
    }

    private Object categories(Map<String, String> q, String base) {
        List<Object> tags = new ArrayList<>();
        for (String term : categories) {
            JsonObject first = gifs.stream().filter(g -> matches(g, term)).findFirst().orElseThrow();
            Map<String, Object> tag = new LinkedHashMap<>();
            tag.put("searchterm", term);
            tag.put("path", "/v2/search?q=" + term + "&locale=" + q.getOrDefault("locale", "en") + "&component=categories");
            tag.put("image", base + "tenor/media/" + first.get("file").getAsString());
            tag.put("name", "#" + term);
            tags.add(tag);
        }
        return Map.of("locale", q.getOrDefault("locale", "en"), "tags", tags);
    }

    private Object result(JsonObject g, String base) {
        String file = g.get("file").getAsString();
        Map<String, Object> media = new LinkedHashMap<>();
        try {
            byte[] bytes = Files.readAllBytes(root.resolve(file));
            // logical screen size: bytes 6..9 of the GIF header, little-endian
            int[] dims = {(bytes[6] & 255) | (bytes[7] & 255) << 8, (bytes[8] & 255) | (bytes[9] & 255) << 8};
            // Both formats point at the same file with the same dims and size, and neither has a
            // duration, whereas Tenor's nanogif is a smaller rendition and each format carries its
            // own dims, size and duration.
            for (String format : new String[] {"gif", "nanogif"}) {
                media.put(format, Map.of("url", base + "tenor/media/" + file, "dims", dims, "size", bytes.length));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // Only these fields are given, whereas Tenor's results also carry fields such as created,
        // itemurl, url, hasaudio and flags.
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", g.get("id").getAsString());
        out.put("title", g.get("title").getAsString());
        out.put("content_description", g.get("title").getAsString());
        out.put("tags", g.get("tags"));
        out.put("media_formats", media);
        return out;
    }

    private static boolean matches(JsonObject g, String term) {
        StringBuilder text = new StringBuilder(g.get("title").getAsString());
        g.getAsJsonArray("tags").forEach(t -> text.append(' ').append(t.getAsString()));
        return text.toString().toLowerCase(Locale.ROOT).contains(term);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    private static Object error(int code, String message) {
        return Map.of("error", Map.of("code", code, "message", message));
    }

    private static JsonElement read(Path file) throws IOException {
        try (Reader in = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in);
        }
    }

    private static void json(HttpExchange ex, int code, Object body) throws IOException {
        send(ex, code, "application/json; charset=UTF-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}

/*
 * Stand-in for the app's packs service and CDN (see StandInServer): the JSON endpoints that
 * StickersApiService POSTs to, dec_packs_v2/StickersCollection.json, a zip of any data folder at
 * <folder>/package.zip (packs/<id>/package.zip, brush2/<id>/package.zip), the files themselves and,
 * as the Cloud Storage stand-in fetches them, the packs' zips at v0/b/<bucket>/o/zip/<id>/pack.zip.
 * Data (stubs/standin/data/packs): lists.json (categories by language), emotions.json,
 * packs/<id>/pack.json with its sticker and tray files, ../keys.json (keys handed to the app), and
 * stickers/** (the files that the Firestore and Remote Config stand-ins' data point at).
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class PacksService {
    static final int PAGE_SIZE = 2;

    private final StandInServer server;
    private final Path root;
    private final JsonObject keys;
    private final List<JsonObject> lists = new ArrayList<>();
    private final List<JsonObject> emotions = new ArrayList<>();
    /** pack id -> pack.json, newest first. */
    private final Map<String, JsonObject> packs = new LinkedHashMap<>();

    interface Endpoint {
        Object answer(JsonObject request, String base) throws IOException;
    }

    PacksService(StandInServer server, Path root) throws IOException {
        this.server = server;
        this.root = root;
        keys = read(root.resolveSibling("keys.json")).getAsJsonObject();
        read(root.resolve("lists.json")).getAsJsonArray().forEach(e -> lists.add(e.getAsJsonObject()));
        read(root.resolve("emotions.json")).getAsJsonArray().forEach(e -> emotions.add(e.getAsJsonObject()));
        List<JsonObject> all = new ArrayList<>();
        try (Stream<Path> dirs = Files.list(root.resolve("packs"))) {
            for (Path dir : dirs.collect(Collectors.toList())) {
                JsonObject p = read(dir.resolve("pack.json")).getAsJsonObject();
                p.addProperty("id", dir.getFileName().toString());
                p.addProperty("downloadSize", zip(dir).length);
                all.add(p);
            }
        }
        all.sort(Comparator.comparingDouble((JsonObject p) -> p.get("createDate").getAsDouble()).reversed());
        all.forEach(p -> packs.put(p.get("id").getAsString(), p));

        post("packsList", this::packsList);
        post("PacksOfCat", (r, base) -> packsOf(r.get("Cat").getAsString(), 0, Integer.MAX_VALUE, base));
        post("PagingPacksOfCat", (r, base) ->
                packsOf(r.get("Cat").getAsString(), (int) r.get("Next").getAsDouble(), PAGE_SIZE, base));
        post("Search", this::search);
        post("PackInfo", this::packInfo);
        post("Emotions", this::emotions);
        post("EmotionStickers", this::emotionStickers);
        server.http.createContext("/", this::file);
        server.http.createContext("/v0/b/", this::storageObject);
    }

    private void post(String name, Endpoint endpoint) {
        server.http.createContext("/" + name, ex -> {
            server.record(ex);
            try {
                if (!"POST".equals(ex.getRequestMethod())) {
                    StandInServer.json(ex, 405, status(405, "POST only"));
                    return;
                }
                Object answer = endpoint.answer(StandInServer.readJson(ex), StandInServer.base(ex));
                StandInServer.json(ex, answer == null ? 404 : 200, answer == null ? status(404, "Not found") : answer);
            } catch (RuntimeException e) {
                StandInServer.json(ex, 400, status(400, "Bad request: " + e));
            }
        });
    }

    // ---- endpoints

    private Object packsList(JsonObject r, String base) {
        List<JsonObject> rows = listsOf(r.get("lang").getAsString());
        List<Object> packsList = new ArrayList<>();
        for (JsonObject l : rows) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("showOrder", l.get("showOrder").getAsInt());
            row.put("id", l.get("id").getAsString());
            row.put("image", base + l.get("image").getAsString());
            row.put("showList", true);
            row.put("title", l.get("title").getAsString());
            row.put("lang", l.get("lang").getAsString());
            packsList.add(row);
        }
        // the new packs of these lists
        List<String> ids = rows.stream().map(l -> l.get("id").getAsString()).collect(Collectors.toList());
        List<Object> newPacks = packs.values().stream()
                .filter(p -> ids.contains(p.get("category").getAsString()) && p.get("isNew").getAsBoolean())
                .map(p -> remotePack(p, base)).collect(Collectors.toList());
        Map<String, Object> out = withKeys();
        out.put("packsList", packsList);
        out.put("packs", newPacks);
        return status(out, 200, "OK");
    }

    /** Packs of one category, newest first, from offset `next`, at most `count`. */
    private Object packsOf(String cat, int next, int count, String base) {
        List<Object> page = packs.values().stream().filter(p -> p.get("category").getAsString().equals(cat))
                .skip(Math.max(next, 0)).limit(count).map(p -> remotePack(p, base)).collect(Collectors.toList());
        return dataModel(page);
    }

    private Object search(JsonObject r, String base) {
        String term = r.get("searchTerm").getAsString().trim().toLowerCase(Locale.ROOT);
        List<String> ids = listsOf(r.get("Lang").getAsString()).stream()
                .map(l -> l.get("id").getAsString()).collect(Collectors.toList());
        List<Object> found = packs.values().stream()
                .filter(p -> ids.contains(p.get("category").getAsString()) && !term.isEmpty() && matches(p, term))
                .map(p -> remotePack(p, base)).collect(Collectors.toList());
        return dataModel(found);
    }

    private static boolean matches(JsonObject p, String term) {
        StringBuilder text = new StringBuilder(p.get("name").getAsString()).append(' ')
                .append(p.get("publisher").getAsString());
        p.getAsJsonArray("tags").forEach(t -> text.append(' ').append(t.getAsString()));
        return text.toString().toLowerCase(Locale.ROOT).contains(term);
    }

    private Object packInfo(JsonObject r, String base) {
        JsonObject p = packs.get(r.get("packId").getAsString());
        if (p == null) return null;
        String id = p.get("id").getAsString();
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("packId", id);
        info.put("name", p.get("name").getAsString());
        info.put("owner", p.get("publisher").getAsString());
        info.put("resourceUrlPrefix", prefix(base, id));
        info.put("dynamicLink", base + "pack-details?pack_id=" + id);
        info.put("packUrl", prefix(base, id) + "package.zip");
        info.put("trayImageFile", "tray.webp");
        info.put("downloadSize", p.get("downloadSize").getAsLong());
        info.put("downloads", p.get("downloads").getAsLong());
        putPreviews(info, p, base);
        info.put("androidPlayStoreLink", "sticker.ly");
        info.put("telegramScheme", "");
        List<Object> stickers = new ArrayList<>();
        JsonArray list = p.getAsJsonArray("stickers");
        for (int i = 0; i < list.size(); i++) {
            JsonObject s = list.get(i).getAsJsonObject();
            Map<String, Object> sticker = new LinkedHashMap<>();
            sticker.put("sid", id + "-" + (i + 1));
            sticker.put("fileName", s.get("file").getAsString());
            sticker.put("resourceUrl", prefix(base, id) + s.get("file").getAsString());
            sticker.put("viewCount", s.get("views").getAsInt());
            sticker.put("animated", p.get("animated").getAsBoolean());
            stickers.add(sticker);
        }
        info.put("stickers", stickers);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("result", info);
        return status(out, 200, "OK");
    }

    private Object emotions(JsonObject r, String base) {
        String lang = r.get("lang").getAsString();
        List<Object> out = new ArrayList<>();
        emotions.stream().sorted(Comparator.comparingInt(e -> e.get("showOrder").getAsInt())).forEach(e -> {
            JsonObject titles = e.getAsJsonObject("title");
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", e.get("id").getAsInt());
            row.put("title", (titles.has(lang) ? titles.get(lang) : titles.get("en")).getAsString());
            row.put("image", base + e.get("image").getAsString());
            row.put("showOrder", e.get("showOrder").getAsInt());
            out.add(row);
        });
        Map<String, Object> body = withKeys();
        body.put("emotions", out);
        return status(body, 200, "OK");
    }

    /** Stickers of every pack tagged with the emotion, most viewed first. */
    private Object emotionStickers(JsonObject r, String base) {
        int emotion = r.get("id").getAsInt();
        List<Map<String, Object>> found = new ArrayList<>();
        for (JsonObject p : packs.values()) {
            String id = p.get("id").getAsString();
            JsonArray list = p.getAsJsonArray("stickers");
            for (int i = 0; i < list.size(); i++) {
                JsonObject s = list.get(i).getAsJsonObject();
                boolean tagged = false;
                for (JsonElement e : s.getAsJsonArray("emotions")) tagged |= e.getAsInt() == emotion;
                if (!tagged) continue;
                Map<String, Object> sticker = new LinkedHashMap<>();
                sticker.put("id", found.size() + 1);
                sticker.put("sid", id + "-" + (i + 1));
                sticker.put("animated", p.get("animated").getAsBoolean());
                sticker.put("packId", id);
                sticker.put("packName", p.get("name").getAsString());
                sticker.put("resourceUrl", prefix(base, id) + s.get("file").getAsString());
                sticker.put("viewCount", s.get("views").getAsLong());
                sticker.put("emojis", StandInServer.GSON.toJson(s.get("emojis")));
                found.add(sticker);
            }
        }
        found.sort(Comparator.comparingLong((Map<String, Object> s) -> (Long) s.get("viewCount")).reversed());
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("stickers", found);
        return status(out, 200, "OK");
    }

    /** GET, Cloud Storage's download path v0/b/<bucket>/o/<object>: zip/<id>/pack.zip is the pack's zip. */
    private void storageObject(HttpExchange ex) throws IOException {
        server.record(ex);
        // The query is ignored, so the zip is always sent, while Cloud Storage sends an object's
        // bytes only with alt=media and otherwise answers with its metadata as JSON.
        String[] object = ex.getRequestURI().getPath().replaceFirst("^/v0/b/[^/]+/o/", "").split("/");
        if (object.length == 3 && object[0].equals("zip") && packs.containsKey(object[1]) && object[2].equals("pack.zip")) {
            StandInServer.send(ex, 200, "application/zip", zip(root.resolve("packs").resolve(object[1])));
        } else {
            StandInServer.send(ex, 404, "text/plain", new byte[0]);
        }
    }

    /** GET: the stickers collection, a folder's package.zip, or a file. */
    private void file(HttpExchange ex) throws IOException {
        server.record(ex);
        String path = ex.getRequestURI().getPath().substring(1);
        Path target = root.resolve(path).normalize();
        if (!"GET".equals(ex.getRequestMethod()) || !target.startsWith(root)) {
            StandInServer.send(ex, 404, "text/plain", new byte[0]);
        } else if (path.equals("dec_packs_v2/StickersCollection.json") && Files.isRegularFile(target)) {
            JsonObject collections = read(target).getAsJsonObject();
            for (JsonElement item : collections.getAsJsonArray("items")) {
                JsonObject o = item.getAsJsonObject();
                o.addProperty("rootUrl", StandInServer.base(ex) + o.get("rootUrl").getAsString());
            }
            StandInServer.json(ex, 200, collections);
        } else if (target.getFileName() != null && target.getFileName().toString().equals("package.zip")
                && Files.isDirectory(target.getParent()) && !target.getParent().equals(root)) {
            StandInServer.send(ex, 200, "application/zip", zip(target.getParent()));
        } else if (Files.isRegularFile(target)) {
            String type = path.endsWith(".webp") ? "image/webp" : path.endsWith(".png") ? "image/png"
                    : path.endsWith(".json") ? "application/json" : "application/octet-stream";
            StandInServer.send(ex, 200, type, Files.readAllBytes(target));
        } else {
            StandInServer.send(ex, 404, "text/plain", new byte[0]);
        }
    }

    // ---- shapes

    private Map<String, Object> remotePack(JsonObject p, String base) {
        String id = p.get("id").getAsString();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("name", p.get("name").getAsString());
        m.put("animated", p.get("animated").getAsBoolean());
        m.put("dynamicLink", base + "pack-details?pack_id=" + id);
        m.put("packUrl", prefix(base, id) + "package.zip");
        m.put("publisherName", p.get("publisher").getAsString());
        m.put("stickersCount", p.getAsJsonArray("stickers").size());
        m.put("rate", p.get("rate").getAsInt());
        m.put("trayImageFile", prefix(base, id) + "tray.webp");
        m.put("createDate", p.get("createDate").getAsDouble());
        m.put("downloadSize", p.get("downloadSize").getAsInt());
        m.put("downloads", p.get("downloads").getAsInt());
        m.put("tags", StandInServer.GSON.toJson(p.get("tags")));
        putPreviews(m, p, base);
        m.put("category", p.get("category").getAsString());
        m.put("telegramScheme", "");
        m.put("androidPlayStoreLink", "sticker.ly");
        m.put("isNew", p.get("isNew").getAsBoolean());
        m.put("trayIndex", 0);
        m.put("resourceUrlPrefix", prefix(base, id));
        return m;
    }

    private static void putPreviews(Map<String, Object> m, JsonObject p, String base) {
        JsonArray stickers = p.getAsJsonArray("stickers");
        for (int i = 0; i < 5; i++) {
            m.put("preview" + (i + 1), i < stickers.size()
                    ? prefix(base, p.get("id").getAsString()) + stickers.get(i).getAsJsonObject().get("file").getAsString() : "");
        }
    }

    private static String prefix(String base, String packId) {
        return base + "packs/" + packId + "/";
    }

    /** The lists of a language; English ones when the language has none. */
    private List<JsonObject> listsOf(String lang) {
        List<JsonObject> rows = lists.stream().filter(l -> l.get("lang").getAsString().equals(lang))
                .sorted(Comparator.comparingInt(l -> l.get("showOrder").getAsInt())).collect(Collectors.toList());
        return rows.isEmpty() && !lang.equals("en") ? listsOf("en") : rows;
    }

    private static Map<String, Object> dataModel(List<Object> packs) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("packs", packs);
        out.put("update", new ArrayList<>());
        return status(out, 200, "OK");
    }

    private Map<String, Object> withKeys() {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("tenorApiKey", keys.get("tenorApiKey").getAsString());
        out.put("clientKey", keys.get("clientKey").getAsString());
        return out;
    }

    private static Map<String, Object> status(int status, String message) {
        return status(new LinkedHashMap<>(), status, message);
    }

    private static Map<String, Object> status(Map<String, Object> out, int status, String message) {
        out.put("status", status);
        out.put("message", message);
        return out;
    }

    private static JsonElement read(Path file) throws IOException {
        try (Reader in = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in);
        }
    }

    /** The folder's files (pack.json left out) as a zip, entries named relative to the folder. */
    static byte[] zip(Path dir) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes); Stream<Path> files = Files.walk(dir)) {
            for (Path f : files.filter(Files::isRegularFile).sorted().collect(Collectors.toList())) {
                if (f.getFileName().toString().equals("pack.json")) continue;
                zip.putNextEntry(new ZipEntry(dir.relativize(f).toString().replace('\\', '/')));
                zip.write(Files.readAllBytes(f));
                zip.closeEntry();
            }
            if (Files.exists(dir.resolve("pack.json"))) {
                // a pack's zip holds the contents.json (WhatsApp's format) that the app and its provider read
                zip.putNextEntry(new ZipEntry("contents.json"));
                zip.write(contents(dir).toString().getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    static JsonObject contents(Path dir) throws IOException {
        JsonObject p = read(dir.resolve("pack.json")).getAsJsonObject();
        JsonObject pack = new JsonObject();
        pack.addProperty("identifier", dir.getFileName().toString());
        pack.addProperty("name", p.get("name").getAsString());
        pack.addProperty("publisher", p.get("publisher").getAsString());
        pack.addProperty("tray_image_file", "tray.webp");
        pack.addProperty("image_data_version", "1");
        pack.addProperty("avoid_cache", false);
        pack.addProperty("animated_sticker_pack", p.has("animated") && p.get("animated").getAsBoolean());
        JsonArray stickers = new JsonArray();
        for (JsonElement s : p.getAsJsonArray("stickers")) {
            JsonObject sticker = new JsonObject();
            sticker.addProperty("image_file", s.getAsJsonObject().get("file").getAsString());
            sticker.add("emojis", s.getAsJsonObject().get("emojis"));
            stickers.add(sticker);
        }
        pack.add("stickers", stickers);
        JsonArray packs = new JsonArray();
        packs.add(pack);
        JsonObject contents = new JsonObject();
        contents.addProperty("android_play_store_link", "");
        contents.addProperty("ios_app_store_link", "");
        contents.add("sticker_packs", packs);
        return contents;
    }
}

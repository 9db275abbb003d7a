// Stand-in for Cloud Firestore: an in-process document store. It starts from the data file
// firestore-data.json that ships beside this class ({collection: {documentId: {field: value}}}; whole
// numbers read back as Long, other numbers as Double, and {"$date": "yyyy-MM-dd'T'HH:mm:ss'Z'"} as a
// java.util.Date, as Firestore's timestamps are read through getDate). Writes stay in memory for the
// life of the process. Image URLs in the file point at the stand-in packs server (http://localhost:8089/).
package com.google.firebase.firestore;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;

    private final Map<String, TreeMap<String, Map<String, Object>>> collections = new HashMap<>();

    private FirebaseFirestore() {
        try (Reader in = new InputStreamReader(FirebaseFirestore.class.getResourceAsStream("firestore-data.json"), StandardCharsets.UTF_8)) {
            JsonObject root = JsonParser.parseReader(in).getAsJsonObject();
            for (String collection : root.keySet()) {
                for (Map.Entry<String, JsonElement> doc : root.getAsJsonObject(collection).entrySet()) {
                    documents(collection).put(doc.getKey(), (Map<String, Object>) value(doc.getValue()));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("firestore-data.json: " + e, e);
        }
    }

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) instance = new FirebaseFirestore();
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        // Any string names a collection here; Firestore rejects a path with an even number of
        // segments and reads slashes as subcollections.
        return new CollectionReference(this, collectionPath);
    }

    /** The documents of a collection by id (Firestore's default order); callers lock on this store. */
    TreeMap<String, Map<String, Object>> documents(String collection) {
        return collections.computeIfAbsent(collection, name -> new TreeMap<>());
    }

    private static Object value(JsonElement e) throws ParseException {
        if (e.isJsonNull()) return null;
        if (e.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : e.getAsJsonArray()) list.add(value(item));
            return list;
        }
        if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("$date")) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT);
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
                // get on such a field gives a Date here, where Firestore gives a Timestamp and
                // only getDate gives a Date.
                return format.parse(o.get("$date").getAsString());
            }
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> field : o.entrySet()) map.put(field.getKey(), value(field.getValue()));
            return map;
        }
        if (e.getAsJsonPrimitive().isBoolean()) return e.getAsBoolean();
        if (e.getAsJsonPrimitive().isString()) return e.getAsString();
        String number = e.getAsString();
        return number.matches("-?\\d+") ? (Object) Long.parseLong(number) : (Object) Double.parseDouble(number);
    }
}

// Stand-in for Cloud Firestore's DocumentReference: writes a document of the in-process store.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String collection;
    private final String id;

    DocumentReference(FirebaseFirestore firestore, String collection, String id) {
        this.firestore = firestore;
        this.collection = collection;
        this.id = id;
    }

    /** Replaces the document with the fields of the map. */
    public Task<Void> set(Object data) {
        synchronized (firestore) {
            // Only a Map is accepted here; a plain object, which Firestore maps to fields, throws
            // ClassCastException.
            firestore.documents(collection).put(id, new HashMap<>((Map<String, Object>) data));
        }
        return Tasks.forResult(null);
    }
}

// Stand-in for Cloud Firestore's CollectionReference: a query over the whole collection, and new
// documents in it (see FirebaseFirestore).
package com.google.firebase.firestore;

import java.security.SecureRandom;
import java.util.ArrayList;

public class CollectionReference extends Query {
    private static final String ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom random = new SecureRandom();

    CollectionReference(FirebaseFirestore firestore, String collection) {
        super(firestore, collection, new ArrayList<>());
    }

    /** A new document with a random 20-character id, as Firestore makes them. */
    public DocumentReference document() {
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 20; i++) id.append(ID_CHARS.charAt(random.nextInt(ID_CHARS.length())));
        return new DocumentReference(firestore, collection, id.toString());
    }
}

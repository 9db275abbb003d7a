// Stand-in for Cloud Firestore's Query: filters, order and limit applied, in the order called, to the
// documents of one collection of the in-process store (see FirebaseFirestore).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.UnaryOperator;

public class Query {
    public enum Direction { ASCENDING, DESCENDING }

    final FirebaseFirestore firestore;
    final String collection;
    private final List<UnaryOperator<List<QueryDocumentSnapshot>>> steps;

    Query(FirebaseFirestore firestore, String collection, List<UnaryOperator<List<QueryDocumentSnapshot>>> steps) {
        this.firestore = firestore;
        this.collection = collection;
        this.steps = steps;
    }

    private Query then(UnaryOperator<List<QueryDocumentSnapshot>> step) {
        List<UnaryOperator<List<QueryDocumentSnapshot>>> next = new ArrayList<>(steps);
        next.add(step);
        return new Query(firestore, collection, next);
    }

    /** Documents whose array field holds at least one of the values. */
    public Query whereArrayContainsAny(String field, List<?> values) {
        return then(docs -> {
            List<QueryDocumentSnapshot> kept = new ArrayList<>();
            for (QueryDocumentSnapshot doc : docs) {
                Object array = doc.get(field);
                // An empty values list just yields no documents here; Firestore rejects it.
                if (array instanceof List && values.stream().anyMatch(((List<?>) array)::contains)) kept.add(doc);
            }
            return kept;
        });
    }

    public Query orderBy(String field) {
        return orderBy(field, Direction.ASCENDING);
    }

    /** Documents that have the field, sorted by it (a stable sort: equal values keep the id order). */
    public Query orderBy(String field, Direction direction) {
        return then(docs -> {
            List<QueryDocumentSnapshot> kept = new ArrayList<>();
            for (QueryDocumentSnapshot doc : docs) if (doc.contains(field)) kept.add(doc);
            kept.sort((a, b) -> (direction == Direction.ASCENDING ? 1 : -1) * compare(a.get(field), b.get(field)));
            return kept;
        });
    }

    public Query limit(long limit) {
        // Steps run in call order, so limit before orderBy keeps the first documents by id and
        // then sorts them; Firestore applies the limit to the ordered result.
        return then(docs -> new ArrayList<>(docs.subList(0, (int) Math.min(limit, docs.size()))));
    }

    public Task<QuerySnapshot> get() {
        List<QueryDocumentSnapshot> docs = new ArrayList<>();
        synchronized (firestore) {
            for (Map.Entry<String, Map<String, Object>> doc : firestore.documents(collection).entrySet()) {
                docs.add(new QueryDocumentSnapshot(doc.getKey(), new HashMap<>(doc.getValue())));
            }
        }
        for (UnaryOperator<List<QueryDocumentSnapshot>> step : steps) docs = step.apply(docs);
        return Tasks.forResult(new QuerySnapshot(docs));
    }

    private static int compare(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof Comparable && b != null && a.getClass() == b.getClass()) return ((Comparable) a).compareTo(b);
        // Mixed types compare as strings here, not by Firestore's fixed order of value types.
        return String.valueOf(a).compareTo(String.valueOf(b));
    }
}

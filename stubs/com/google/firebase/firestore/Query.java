// Stands in for Firestore's Query (not served): equality filters and orderings over one
// collection, evaluated on the documents held in memory.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;

public class Query {
    public enum Direction {ASCENDING, DESCENDING}

    final FirebaseFirestore firestore;
    final String collection;
    private final Predicate<Map<String, Object>> filter;
    private final Comparator<Map<String, Object>> order;

    Query(FirebaseFirestore firestore, String collection, Predicate<Map<String, Object>> filter, Comparator<Map<String, Object>> order) {
        this.firestore = firestore;
        this.collection = collection;
        this.filter = filter;
        this.order = order;
    }

    public Query whereEqualTo(String field, Object value) {
        Object stored = Mapper.toStored(value);
        return new Query(firestore, collection, filter.and(d -> Objects.equals(d.get(field), stored)), order);
    }

    public Query orderBy(String field, Direction direction) {
        // Documents without the field stay in this stub's result, ranked first as null;
        // Firestore's orderBy leaves out every document that lacks the ordered field.
        Comparator<Map<String, Object>> byField = (a, b) -> compare(a.get(field), b.get(field));
        if (direction == Direction.DESCENDING) byField = byField.reversed();
        return new Query(firestore, collection, filter, order == null ? byField : order.thenComparing(byField));
    }

    /** Delivers the whole result now and again after every change to the collection, until removed. */
    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        return firestore.listen(this, listener);
    }

    QuerySnapshot snapshot() {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> d : firestore.documents(collection).values()) {
            if (filter.test(d)) found.add(d);
        }
        if (order != null) found.sort(order);
        List<QueryDocumentSnapshot> documents = new ArrayList<>();
        for (Map<String, Object> d : found) documents.add(new QueryDocumentSnapshot(d));
        return new QuerySnapshot(documents);
    }

    /** Nulls come first, as Firestore orders them. */
    @SuppressWarnings("unchecked")
    private static int compare(Object a, Object b) {
        if (a == null || b == null) return a == b ? 0 : a == null ? -1 : 1;
        // Values of different types throw ClassCastException here, whereas Firestore orders mixed
        // types by a fixed order of types.
        return ((Comparable<Object>) a).compareTo(b);
    }
}

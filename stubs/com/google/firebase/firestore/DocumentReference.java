// Stands in for Firestore's DocumentReference (not served): writes to one in-memory document.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

/**
 * Writes run and notify the collection's listeners before returning, not later as in Firestore;
 * update takes its field name as one key, where Firestore treats dots as nesting.
 */
public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String collection;
    private final String id;

    DocumentReference(FirebaseFirestore firestore, String collection, String id) {
        this.firestore = firestore;
        this.collection = collection;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /** Replaces the document with the object's properties. */
    public Task<Void> set(Object data) {
        return firestore.write(collection, () -> {
            firestore.documents(collection).put(id, Mapper.toMap(data));
            return null;
        });
    }

    /** Fails when there is no such document. */
    public Task<Void> update(String field, Object value) {
        return firestore.write(collection, () -> {
            Map<String, Map<String, Object>> documents = firestore.documents(collection);
            if (!documents.containsKey(id)) throw new FirebaseFirestoreException("No document to update: " + collection + "/" + id);
            Map<String, Object> updated = new HashMap<>(documents.get(id));
            updated.put(field, Mapper.toStored(value));
            documents.put(id, updated);
            return null;
        });
    }

    public Task<Void> delete() {
        return firestore.write(collection, () -> {
            firestore.documents(collection).remove(id);
            return null;
        });
    }
}

// Stands in for Firestore (not served; its server can't be had): collections of documents kept in
// memory for as long as the application runs, with listeners told of every change.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Callable;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;
    private final FirebaseApp app;
    private final Map<String, Map<String, Map<String, Object>>> collections = new HashMap<>();
    private final List<Map.Entry<Query, EventListener<QuerySnapshot>>> listeners = new ArrayList<>();

    private FirebaseFirestore(FirebaseApp app) {
        this.app = app;
    }

    public static synchronized FirebaseFirestore getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) instance = new FirebaseFirestore(app);
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    /** Documents by id; the id order settles ties left by a query's ordering. */
    Map<String, Map<String, Object>> documents(String collection) {
        return collections.computeIfAbsent(collection, c -> new TreeMap<>());
    }

    ListenerRegistration listen(Query query, EventListener<QuerySnapshot> listener) {
        Map.Entry<Query, EventListener<QuerySnapshot>> entry = new AbstractMap.SimpleEntry<>(query, listener);
        listeners.add(entry);
        // The first snapshot arrives before listen returns, whereas Firestore delivers it later on
        // the main thread.
        listener.onEvent(query.snapshot(), null);
        return () -> listeners.remove(entry);
    }

    Task<Void> write(String collection, Callable<Void> change) {
        Task<Void> task = new Task<>(change);
        if (task.isSuccessful()) {
            for (Map.Entry<Query, EventListener<QuerySnapshot>> l : new ArrayList<>(listeners)) {
                if (l.getKey().collection.equals(collection)) l.getValue().onEvent(l.getKey().snapshot(), null);
            }
        }
        return task;
    }
}

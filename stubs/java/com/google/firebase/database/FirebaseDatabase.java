// Stand-in for Firebase Realtime Database (com.google.firebase.database.FirebaseDatabase): there is
// no database server here, so the data is one tree in memory (nested maps from child name to value).
package com.google.firebase.database;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();
    final Map<String, Object> root = new LinkedHashMap<>();

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, Collections.emptyList());
    }

    /** Stand-in only: the whole tree as it stands. */
    public Map<String, Object> getTree() {
        synchronized (root) {
            return Collections.unmodifiableMap(new LinkedHashMap<>(root));
        }
    }
}

// Stand-in for Firebase Realtime Database's Query: the children at a path, optionally those whose ordered child
// equals a value.
package com.google.firebase.database;

import java.util.Map;
import java.util.TreeMap;

public class Query {
    final FirebaseDatabase database;
    final String path;
    private final String orderBy;
    private final Object equalTo;

    Query(FirebaseDatabase database, String path, String orderBy, Object equalTo) {
        this.database = database;
        this.path = path;
        this.orderBy = orderBy;
        this.equalTo = equalTo;
    }

    /** Used with equalTo(value), where the children kept come in key order. */
    public Query orderByChild(String child) {
        return new Query(database, path, child, equalTo);
    }

    public Query equalTo(String value) {
        return new Query(database, path, orderBy, value);
    }

    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        database.post(new Runnable() {
            @Override
            public void run() {
                Object value = orderBy == null ? DataSnapshot.copy(database.read(path)) : children();
                listener.onDataChange(new DataSnapshot(database, path, value));
            }
        });
    }

    /** Listens for each child there and each added, changed or removed later. */
    public void addChildEventListener(ChildEventListener listener) {
        database.listen(this, listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        database.stop(listener);
    }

    Map<String, Object> children() {
        Map<String, Object> children = new TreeMap<>();
        Object node = database.read(path);
        if (node instanceof Map) {
            for (Map.Entry<?, ?> child : ((Map<?, ?>) node).entrySet()) {
                Object value = child.getValue();
                // With orderByChild but no equalTo, children stay in key order; the library sorts
                // them by that child's value.
                if (equalTo == null || value instanceof Map && equalTo.equals(((Map<?, ?>) value).get(orderBy))) {
                    children.put((String) child.getKey(), DataSnapshot.copy(value));
                }
            }
        }
        return children;
    }
}

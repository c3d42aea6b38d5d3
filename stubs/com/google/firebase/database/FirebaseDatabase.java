// Stand-in for Firebase Realtime Database: a small working replacement that keeps the tree of values in memory.
// As with the real service, listeners hear of a change on the main thread after the call that made it returns.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    private final Map<String, Object> root = new TreeMap<>();
    private final List<Watch> watches = new ArrayList<>();
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private long pushes;

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }

    /** A new key that sorts after the earlier ones. */
    String pushKey() {
        // This stub counts up from 1 in each process, so the first key is "-0000000000000000001";
        // Firebase instead builds push keys from the time and random characters.
        return String.format(Locale.US, "-%019d", ++pushes);
    }

    static String[] segments(String path) {
        String trimmed = path.replaceAll("^/+|/+$", "");
        return trimmed.isEmpty() ? new String[0] : trimmed.split("/+");
    }

    Object read(String path) {
        Object node = root;
        for (String segment : segments(path)) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(segment) : null;
        }
        return node;
    }

    /** Stores the tree at that path; null removes it. */
    @SuppressWarnings("unchecked")
    void write(String path, Object tree) {
        String[] segments = segments(path);
        if (segments.length == 0) {
            root.clear();
            if (tree instanceof Map) {
                root.putAll((Map<String, Object>) tree);
            }
        } else {
            Map<String, Object> parent = root;
            for (int i = 0; i < segments.length - 1; i++) {
                Object child = parent.get(segments[i]);
                if (!(child instanceof Map)) {
                    if (tree == null) {
                        return;
                    }
                    child = new TreeMap<String, Object>();
                    parent.put(segments[i], child);
                }
                parent = (Map<String, Object>) child;
            }
            if (tree == null) {
                // This stub keeps the parent map even after its last child goes, so an emptied
                // parent still reads as an empty map; Firebase drops a node once it has no
                // children.
                parent.remove(segments[segments.length - 1]);
            } else {
                parent.put(segments[segments.length - 1], tree);
            }
        }
        for (Watch watch : new ArrayList<>(watches)) {
            update(watch);
        }
    }

    void post(Runnable runnable) {
        mainThread.post(runnable);
    }

    void listen(Query query, ChildEventListener listener) {
        Watch watch = new Watch(query, listener);
        watches.add(watch);
        update(watch);
    }

    /**
     * This stub drops the listener from every query it was added to, whatever query this call came
     * through.
     */
    void stop(ChildEventListener listener) {
        for (Watch watch : new ArrayList<>(watches)) {
            if (watch.listener == listener) {
                watches.remove(watch);
            }
        }
    }

    /** Tells the listener of each child added, changed or removed since it last heard, in key order. */
    private void update(final Watch watch) {
        Map<String, Object> now = watch.query.children();
        String previous = null;
        for (Map.Entry<String, Object> child : now.entrySet()) {
            Object before = watch.known.get(child.getKey());
            if (!child.getValue().equals(before)) {
                deliver(watch, before == null ? 'a' : 'c', child.getKey(), child.getValue(), previous);
            }
            previous = child.getKey();
        }
        for (Map.Entry<String, Object> child : watch.known.entrySet()) {
            if (!now.containsKey(child.getKey())) {
                deliver(watch, 'r', child.getKey(), child.getValue(), null);
            }
        }
        watch.known = now;
    }

    private void deliver(final Watch watch, final char event, String key, Object value, final String previousKey) {
        final DataSnapshot snapshot = new DataSnapshot(this, watch.query.path + "/" + key, value);
        post(new Runnable() {
            @Override
            public void run() {
                if (!watches.contains(watch)) {
                    return;
                }
                if (event == 'a') {
                    watch.listener.onChildAdded(snapshot, previousKey);
                } else if (event == 'c') {
                    watch.listener.onChildChanged(snapshot, previousKey);
                } else {
                    watch.listener.onChildRemoved(snapshot);
                }
            }
        });
    }

    private static class Watch {
        final Query query;
        final ChildEventListener listener;
        Map<String, Object> known = new TreeMap<>();

        Watch(Query query, ChildEventListener listener) {
            this.query = query;
            this.listener = listener;
        }
    }
}

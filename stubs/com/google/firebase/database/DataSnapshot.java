// Stand-in for Firebase Realtime Database's DataSnapshot: a copy of the value at a path when it was read.
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DataSnapshot {
    private final FirebaseDatabase database;
    private final String path;
    private final Object value;

    DataSnapshot(FirebaseDatabase database, String path, Object value) {
        this.database = database;
        this.path = path;
        this.value = value;
    }

    static Object copy(Object value) {
        if (!(value instanceof Map)) {
            return value;
        }
        Map<String, Object> copy = new TreeMap<>();
        for (Map.Entry<?, ?> child : ((Map<?, ?>) value).entrySet()) {
            copy.put((String) child.getKey(), copy(child.getValue()));
        }
        return copy;
    }

    /** The value as that class (String, a number, or a model with public fields), null where nothing is stored. */
    public <T> T getValue(Class<T> type) {
        if (value == null || type.isInstance(value)) {
            return type.cast(value);
        }
        try {
            T model = type.getConstructor().newInstance();
            for (Map.Entry<?, ?> child : ((Map<?, ?>) value).entrySet()) {
                // In this stub, a stored key with no public field of that name fails the whole
                // read, where Firebase logs a warning and skips the key.
                Field field = type.getField((String) child.getKey());
                if (field.getType() == int.class) {
                    field.setInt(model, ((Number) child.getValue()).intValue());
                } else {
                    field.set(model, child.getValue());
                }
            }
            return model;
        } catch (ReflectiveOperationException | ClassCastException e) {
            // This stub throws IllegalStateException here, where Firebase's DataSnapshot throws
            // DatabaseException when it cannot convert a value.
            throw new IllegalStateException("Cannot read " + path + " as " + type.getName(), e);
        }
    }

    public String getKey() {
        String[] segments = FirebaseDatabase.segments(path);
        return segments.length == 0 ? null : segments[segments.length - 1];
    }

    /** The children, in key order. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> child : ((Map<?, ?>) value).entrySet()) {
                children.add(new DataSnapshot(database, path + "/" + child.getKey(), child.getValue()));
            }
        }
        return children;
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(database, path);
    }
}

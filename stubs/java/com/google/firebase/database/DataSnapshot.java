// Stub: part of the replacement Firebase Realtime Database client. A snapshot holds one JSON value.
package com.google.firebase.database;

import org.json.JSONObject;

public class DataSnapshot {

    private final Object value;

    DataSnapshot(Object value) {
        this.value = JSONObject.NULL.equals(value) ? null : value;
    }

    public DataSnapshot child(String name) {
        return new DataSnapshot(value instanceof JSONObject ? ((JSONObject) value).opt(name) : null);
    }

    /** Null for a missing child. */
    public Object getValue() {
        // Objects come back as JSONObject, not Firebase's Map.
        return value;
    }
}

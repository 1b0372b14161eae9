// Stub: part of the replacement Firebase Realtime Database client. A reference is a path; a read
// is GET <firebase.url>/<path>.json, off the main thread, answered on the main thread.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONTokener;

import java.net.URL;
import java.util.Scanner;

public class DatabaseReference {

    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    public DatabaseReference child(String name) {
        return new DatabaseReference(path.isEmpty() ? name : path + "/" + name);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                String json = new Scanner(new URL(System.getProperty("firebase.url") + "/" + path + ".json")
                        .openStream(), "UTF-8").useDelimiter("\\A").next();
                DataSnapshot snapshot = new DataSnapshot(new JSONTokener(json).nextValue());
                main.post(() -> listener.onDataChange(snapshot));
            } catch (Exception e) {
                // Any failure reports onCancelled at once; the Firebase client would wait for a
                // connection.
                main.post(() -> listener.onCancelled(new DatabaseError()));
            }
        }).start();
    }
}

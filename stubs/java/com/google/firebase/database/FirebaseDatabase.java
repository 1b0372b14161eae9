// Stub: a small replacement of the Firebase Realtime Database client (not served by any registry
// here). It reads the database's REST form from the URL in the system property firebase.url.
package com.google.firebase.database;

public class FirebaseDatabase {

    public static FirebaseDatabase getInstance() {
        // New each call, unlike Firebase's shared instance.
        return new FirebaseDatabase();
    }

    public DatabaseReference getReference() {
        return new DatabaseReference("");
    }
}

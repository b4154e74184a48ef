// Stand-in for the Firebase Realtime Database client, which no registry here serves. The database's
// content is a JSON file: stubs/firebase-database.json, or the file that the system property
// firebase.database.file names.
package com.google.firebase.database;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference("");
    }
}

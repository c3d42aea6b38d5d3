// Stand-in for Firebase Realtime Database's ChildEventListener.
package com.google.firebase.database;

public interface ChildEventListener {
    /** A child was added. */
    void a(DataSnapshot snapshot, String previousChildName);

    /** A child changed. */
    void b(DataSnapshot snapshot, String previousChildName);

    /** A child moved. */
    void c(DataSnapshot snapshot, String previousChildName);

    void onChildRemoved(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}

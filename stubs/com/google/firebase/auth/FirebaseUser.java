// Stand-in for Firebase Authentication's FirebaseUser.
package com.google.firebase.auth;

public class FirebaseUser {
    private final String uid;
    private final String displayName;

    FirebaseUser(String uid, String displayName) {
        this.uid = uid;
        this.displayName = displayName;
    }

    /** The uid. */
    public String a() {
        return uid;
    }

    /** The display name. */
    public String g() {
        return displayName;
    }
}

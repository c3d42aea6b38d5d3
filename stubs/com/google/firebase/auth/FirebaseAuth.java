// Stand-in for Firebase Authentication, a sign-in service: signing in with an email gives the user of that email,
// the same uid each time, in this process only.
package com.google.firebase.auth;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class FirebaseAuth {
    private static FirebaseAuth instance;
    private FirebaseUser user;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    /** The signed-in user, or null. */
    public FirebaseUser getCurrentUser() {
        return user;
    }

    /** Signs in the user of that email under that display name. */
    public FirebaseUser signIn(String email, String displayName) {
        // Synchronous and passwordless, unlike the library's asynchronous password sign-in.
        String uid = UUID.nameUUIDFromBytes(email.trim().toLowerCase().getBytes(StandardCharsets.UTF_8)).toString();
        user = new FirebaseUser(uid, displayName);
        return user;
    }
}

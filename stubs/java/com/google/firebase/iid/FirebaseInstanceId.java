// Stand-in for Firebase's com.google.firebase.iid.FirebaseInstanceId: the push token of this app
// install. The Firebase servers are not here, so the token is made on this device once per process
// (a random id) and stays the same until the process ends.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private String token;

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public synchronized String getToken() {
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
        }
        return token;
    }
}

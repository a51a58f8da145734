/*
 * Stand-in for com.google.firebase.iid.FirebaseInstanceId (firebase-iid), which no registry here
 * serves. Only the members the project calls.
 */
package com.google.firebase.iid;

import java.util.UUID;

/**
 * Hands out one token per process, made on this device.
 */
public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private final String token = UUID.randomUUID().toString();

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return token;
    }
}

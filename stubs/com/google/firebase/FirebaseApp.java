/*
 * Stand-in for com.google.firebase.FirebaseApp (firebase-common), which no registry here serves.
 * Only the members the project and the other Firebase stand-ins call.
 */
package com.google.firebase;

import android.content.Context;

/**
 * The default app: it only keeps the application context for the other stand-ins.
 */
public class FirebaseApp {
    private static FirebaseApp instance;
    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    /**
     * Sets up the default app once; later calls return the same app.
     */
    public static synchronized FirebaseApp initializeApp(Context context) {
        if (instance == null) {
            Context appContext = context.getApplicationContext();
            instance = new FirebaseApp(appContext != null ? appContext : context);
        }
        return instance;
    }

    /**
     * The default app; initializeApp (FirebaseInitProvider at process start) must have run first.
     */
    public static synchronized FirebaseApp getInstance() {
        if (instance == null) {
            throw new IllegalStateException("no default app yet: initializeApp has not run");
        }
        return instance;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}

// Stand-in for Firebase's FirebaseApp: the default app holds the context it was initialized with.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp instance;
    private final Context context;

    private FirebaseApp(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseApp getInstance() {
        if (instance == null)
            throw new IllegalStateException("Default FirebaseApp is not initialized");
        return instance;
    }

    /** A later call replaces the default app. */
    public static synchronized FirebaseApp initializeApp(Context context, FirebaseOptions options) {
        instance = new FirebaseApp(context);
        return instance;
    }

    public Context getApplicationContext() {
        return context;
    }
}

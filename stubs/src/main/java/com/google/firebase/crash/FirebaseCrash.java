// Stand-in for Firebase crash reporting: reports are only logged.
package com.google.firebase.crash;

import android.util.Log;

public final class FirebaseCrash {
    private FirebaseCrash() {
    }

    public static void report(Throwable throwable) {
        Log.w("FirebaseCrash", "report", throwable);
    }

    public static void setCrashCollectionEnabled(boolean enabled) {
    }
}

// Stand-in for Google Play services' GooglePlayServicesUtil: the services' availability is one
// static status, SUCCESS unless a test sets another code.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

public final class GooglePlayServicesUtil {
    private static int status = ConnectionResult.SUCCESS;

    private GooglePlayServicesUtil() {
    }

    /** For tests only; Robolectric keeps static state, so reset it to SUCCESS after use. */
    public static void setAvailabilityForTest(int code) {
        status = code;
    }

    public static int isGooglePlayServicesAvailable(Context context) {
        return status;
    }

    /** Missing (1), update required (2), disabled (3) and invalid (9) can be fixed by the user. */
    public static boolean isUserRecoverableError(int code) {
        return code == 1 || code == 2 || code == 3 || code == 9;
    }

    /** A dialog naming the problem; not shown. */
    public static AlertDialog getErrorDialog(int code, Activity activity, int requestCode) {
        String problem;
        switch (code) {
            case 1: problem = "Google Play services is missing."; break;
            case 2: problem = "Google Play services must be updated."; break;
            case 3: problem = "Google Play services is disabled."; break;
            case 9: problem = "Google Play services is invalid."; break;
            default: problem = "Google Play services error " + code + ".";
        }
        return new AlertDialog.Builder(activity).setTitle("Google Play services")
                .setMessage(problem).setPositiveButton(android.R.string.ok, null).create();
    }
}

package com.drarobex.helper;

import android.app.Activity;

import com.google.android.gms.common.ConnectionResult;

/**
 * Holds the activity and the listener for a sign-in; it starts no sign-in itself.
 */
public class SignInHelper {

    public interface SignInListener {

        void onSignInSucceeded();

        void onSignInFailed(ConnectionResult result);
    }

    private final Activity activity;
    private final SignInListener listener;

    public SignInHelper(Activity activity, SignInListener listener) {
        this.activity = activity;
        this.listener = listener;
    }
}

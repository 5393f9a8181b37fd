// Stand-in for Google Play services' GoogleApiClient: connect() connects a moment later on the
// main looper and calls onConnected, or onConnectionFailed when the services are not available.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

public class GoogleApiClient {
    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static class Builder {
        private final Context context;
        private ConnectionCallbacks callbacks;
        private OnConnectionFailedListener failedListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            this.callbacks = callbacks;
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            this.failedListener = listener;
            return this;
        }

        /** Nothing to set up here. */
        public Builder addApi(String api) {
            return this;
        }

        /** Nothing to set up here. */
        public Builder addScope(String scope) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(this);
        }
    }

    private final Builder builder;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable pending;
    private boolean connected;

    private GoogleApiClient(Builder builder) {
        this.builder = builder;
    }

    /** Does nothing while connected or connecting. The status is read now, delivered later. */
    public void connect() {
        if (connected || pending != null)
            return;
        final int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(builder.context);
        pending = new Runnable() {
            @Override
            public void run() {
                pending = null;
                if (status == ConnectionResult.SUCCESS) {
                    connected = true;
                    if (builder.callbacks != null)
                        builder.callbacks.onConnected(null);
                } else if (builder.failedListener != null) {
                    builder.failedListener.onConnectionFailed(new ConnectionResult(status));
                }
            }
        };
        handler.post(pending);
    }

    public boolean isConnected() {
        return connected;
    }

    /** Also drops a connect that has not landed yet. */
    public void disconnect() {
        connected = false;
        if (pending != null) {
            handler.removeCallbacks(pending);
            pending = null;
        }
    }
}

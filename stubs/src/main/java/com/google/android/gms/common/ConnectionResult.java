// Stand-in for Google Play services' ConnectionResult: the outcome of a connection, by code.
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;

    private final int code;

    public ConnectionResult(int code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "ConnectionResult{" + code + "}";
    }
}

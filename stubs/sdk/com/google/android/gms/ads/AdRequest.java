/*
 * Stand-in for the ads SDK's ad request (ad service): the error codes and a builder. The stand-in
 * serves every request alike, so the builder keeps no content.
 */
package com.google.android.gms.ads;

import android.os.Bundle;

public final class AdRequest {
    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {}

    public static final class Builder {
        /** Extras for one ad network's adapter. */
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }

    /**
     * The plain rule of the stand-in's ad service, answered on the main looper: a request for an
     * empty ad unit id fails with ERROR_CODE_INVALID_REQUEST, any other loads.
     */
    static void serve(String adUnitId, Runnable loaded, java.util.function.IntConsumer failed) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) failed.accept(ERROR_CODE_INVALID_REQUEST);
            else loaded.run();
        });
    }
}

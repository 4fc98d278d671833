/*
 * Stand-in for the Facebook SDK's set-up (FacebookSdk.sdkInitialize). The stand-in keeps its
 * sign-in in memory, so there is nothing to load.
 */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private FacebookSdk() {}

    public static void sdkInitialize(Context context) {
    }
}

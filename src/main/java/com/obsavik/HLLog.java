/*
 * Forwards debug, error, verbose and warning messages to Android's Log, but only when the native
 * IsDebugMode check returned true. The one-argument overloads add the default tag and delegate to
 * the two-argument ones.
 */
package com.obsavik;

import android.util.Log;

public class HLLog {
    /**
     * Read once, when the class is initialized, so the native library must already be loaded by
     * then, and later changes to the mode are not seen.
     */
    private static boolean isDebug = IsDebugMode();

    private static String TAG = "HLabs";

    private static native boolean IsDebugMode();

    public static void d(String info) {
        d(TAG, info);
    }

    public static void e(String info) {
        e(TAG, info);
    }

    public static void v(String info) {
        v(TAG, info);
    }

    public static void w(String info) {
        w(TAG, info);
    }

    public static void d(String tag, String info) {
        if (isDebug) {
            Log.d(tag, info);
        }
    }

    public static void e(String tag, String info) {
        if (isDebug) {
            Log.e(tag, info);
        }
    }

    public static void v(String tag, String info) {
        if (isDebug) {
            Log.v(tag, info);
        }
    }

    public static void w(String tag, String info) {
        if (isDebug) {
            Log.w(tag, info);
        }
    }
}

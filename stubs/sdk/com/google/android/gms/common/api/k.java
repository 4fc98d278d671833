/* Stand-in for Play services' ResolvableApiException: a failure that a screen can resolve. */
package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.Intent;

public class k extends b_2 {
    private final Intent resolution;

    public k(String message, Intent resolution) {
        super(message);
        this.resolution = resolution;
    }

    /** The screen that resolves it (an Intent here, where Play services gives a PendingIntent). */
    public Intent a() {
        return resolution;
    }

    /** Starts that screen for a result. */
    public void a(Activity activity, int requestCode) {
        activity.startActivityForResult(resolution, requestCode);
    }
}

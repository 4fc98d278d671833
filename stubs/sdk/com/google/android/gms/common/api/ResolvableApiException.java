/* Stand-in for Play services' ResolvableApiException: a failure that a screen can resolve. */
package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.Intent;

public class ResolvableApiException extends ApiException {
    private final Intent resolution;

    public ResolvableApiException(String message, Intent resolution) {
        super(message);
        this.resolution = resolution;
    }

    /** The screen that resolves it (an Intent here, where Play services gives a PendingIntent). */
    public Intent getResolution() {
        return resolution;
    }

    /** Starts that screen for a result. */
    public void startResolutionForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(resolution, requestCode);
    }
}

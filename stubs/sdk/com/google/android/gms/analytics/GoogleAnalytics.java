/*
 * Stand-in for Google Analytics' entry point (its collection server can't be had): one instance per
 * process; it makes trackers and records the activity starts and stops reported to it.
 */
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    /** Reports in order, as "start Name" or "stop Name" (the activity's simple class name). */
    public final List<String> activityReports = new ArrayList<>();

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) instance = new GoogleAnalytics();
        return instance;
    }

    public Tracker newTracker(String propertyId) {
        return new Tracker();
    }

    public void reportActivityStart(Activity activity) {
        activityReports.add("start " + activity.getClass().getSimpleName());
    }

    public void reportActivityStop(Activity activity) {
        activityReports.add("stop " + activity.getClass().getSimpleName());
    }
}

/* Stand-in for Firebase Analytics: keeps what the app logs, in memory, in order, and prints it. */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseAnalytics {
    /** What was logged, in order: "event <name> {<param>=<value>, ...}" and "property <name>=<value>". */
    public final List<String> logged = Collections.synchronizedList(new ArrayList<>());

    public static FirebaseAnalytics getInstance(Context context) {
        return FirebaseApp.service(FirebaseAnalytics.class, FirebaseAnalytics::new);
    }

    public void logEvent(String name, Bundle params) {
        Map<String, Object> values = new TreeMap<>();
        for (String key : params.keySet()) values.put(key, params.get(key));
        keep("event " + name + " " + values);
    }

    public void setUserProperty(String name, String value) {
        keep("property " + name + "=" + value);
    }

    private void keep(String line) {
        logged.add(line);
        System.out.println("analytics <- " + line);
    }
}

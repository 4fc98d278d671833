/*
 * Stand-in for Google Analytics' tracker: sending a hit keeps it (with the screen name set by setScreenName)
 * and prints it, instead of posting it to the collection server.
 */
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Tracker {
    /** Hits sent, in order, each a sorted map of its parameters. */
    public final List<Map<String, String>> sent = new ArrayList<>();
    private String screenName;

    public void setScreenName(String name) {
        screenName = name;
    }

    public void send(Map<String, String> hit) {
        Map<String, String> kept = new TreeMap<>(hit);
        if (screenName != null) kept.put("&cd", screenName);
        sent.add(kept);
        System.out.println("analytics <- " + kept);
    }
}

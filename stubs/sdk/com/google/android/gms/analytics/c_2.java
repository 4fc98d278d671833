/* Stand-in for Google Analytics' event hit builder: the hit is a map of its parameters. */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class c_2 {
    private final Map<String, String> hit = new HashMap<>();

    public c_2() {
        hit.put("&t", "event");
    }

    public c_2 b(String category) {
        hit.put("&ec", category);
        return this;
    }

    public c_2 a(String action) {
        hit.put("&ea", action);
        return this;
    }

    public c_2 c(String label) {
        hit.put("&el", label);
        return this;
    }

    public c_2 a(long value) {
        hit.put("&ev", Long.toString(value));
        return this;
    }

    public Map<String, String> a() {
        return new HashMap<>(hit);
    }
}

/* Stand-in for Google Analytics' screen-view hit builder: the hit is a map of its parameters. */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class e {
    public Map<String, String> a() {
        Map<String, String> hit = new HashMap<>();
        hit.put("&t", "screenview");
        return hit;
    }
}

/* Stand-in for the Realtime Database's server values: a, the server's time when written. */
package com.google.firebase.database;

import java.util.Collections;
import java.util.Map;

public class ServerValue {
    public static final Map<String, String> a = Collections.singletonMap(".sv", "timestamp");
}

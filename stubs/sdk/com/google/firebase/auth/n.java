/* Stand-in for Firebase Authentication's user collision: the Facebook account is on another user. */
package com.google.firebase.auth;

import com.google.firebase.e_2;

public class n extends e_2 {
    public n(String message) {
        super(message);
    }
}

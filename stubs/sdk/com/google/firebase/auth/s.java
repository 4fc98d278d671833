/* Stand-in for Firebase Authentication's ID token result. */
package com.google.firebase.auth;

public class s {
    final String token;

    s(String token) {
        this.token = token;
    }
}

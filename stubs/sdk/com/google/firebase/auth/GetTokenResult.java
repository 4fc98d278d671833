/* Stand-in for Firebase Authentication's ID token result. */
package com.google.firebase.auth;

public class GetTokenResult {
    final String token;

    GetTokenResult(String token) {
        this.token = token;
    }
}

/* Stand-in for Firebase Authentication's credential: here a Facebook access token. */
package com.google.firebase.auth;

public class AuthCredential {
    private final String token;

    AuthCredential(String token) {
        this.token = token;
    }

    /** The Facebook account the token names (one token, one account); an empty token names none. */
    String account() {
        if (token == null || token.isEmpty()) throw new IllegalArgumentException("invalid Facebook token");
        return token;
    }
}

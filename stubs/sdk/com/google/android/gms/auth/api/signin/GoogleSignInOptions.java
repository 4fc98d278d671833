/* Stand-in for Google sign-in's options: the games sign-in, and their builder. */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_GAMES_SIGN_IN = new GoogleSignInOptions();

    public static class Builder {
        public Builder(GoogleSignInOptions options) {}

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions();
        }
    }
}

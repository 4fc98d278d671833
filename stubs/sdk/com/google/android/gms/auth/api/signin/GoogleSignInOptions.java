/* Stand-in for Google sign-in's options: g the games sign-in, a_2 their builder. */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions g = new GoogleSignInOptions();

    public static class a_2 {
        public a_2(GoogleSignInOptions options) {}

        public GoogleSignInOptions a() {
            return new GoogleSignInOptions();
        }
    }
}

/* Stand-in for Google sign-in's signed-in account (nothing in it is read). */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    GoogleSignInAccount() {}
}

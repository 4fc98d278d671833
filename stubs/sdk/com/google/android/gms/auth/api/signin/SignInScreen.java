/*
 * Stand-in for Google sign-in's account screen: signs in the device's account and returns it, or
 * returns cancelled when a test has asked for that.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SignInScreen extends Activity {
    /** Set by a test: the player cancels the next sign-in screen. */
    public static boolean cancelNext;

    private static final String DEVICE_ACCOUNT = "player@example.com";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (cancelNext) {
            cancelNext = false;
            setResult(RESULT_CANCELED);
        } else {
            GoogleSignIn.remember(this, DEVICE_ACCOUNT);
            setResult(RESULT_OK, new Intent().putExtra(GoogleSignIn.ACCOUNT, DEVICE_ACCOUNT));
        }
        finish();
    }
}

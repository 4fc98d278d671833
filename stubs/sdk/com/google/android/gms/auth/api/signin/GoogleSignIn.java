/*
 * Stand-in for Google sign-in's entry point (sign-in service, plain): the last signed-in account is
 * remembered in the app's storage until sign-out; a sign-in screen's result gives its account.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    static final String ACCOUNT = "account";

    private GoogleSignIn() {}

    /** The last signed-in account, or null. */
    public static GoogleSignInAccount getLastSignedInAccount(Activity activity) {
        String name = store(activity).getString(ACCOUNT, null);
        return name == null ? null : new GoogleSignInAccount();
    }

    /** A sign-in client. */
    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity);
    }

    /** The account that a sign-in screen's result names; an ApiException when it names none. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent result) {
        String name = result == null ? null : result.getStringExtra(ACCOUNT);
        if (name == null) return Tasks.forException(new ApiException("12501: sign-in cancelled"));
        return Tasks.forResult(new GoogleSignInAccount());
    }

    /** Remembers the signed-in account; null forgets it. */
    static void remember(Context context, String name) {
        SharedPreferences.Editor editor = store(context).edit();
        (name == null ? editor.remove(ACCOUNT) : editor.putString(ACCOUNT, name)).apply();
    }

    private static SharedPreferences store(Context context) {
        return context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
    }
}

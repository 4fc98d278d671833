/* Stand-in for Google sign-in's client: silent sign-in, the sign-in screen's intent, sign-out. */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    private final Activity activity;

    GoogleSignInClient(Activity activity) {
        this.activity = activity;
    }

    /** Signs in with the remembered account; without one, fails with the sign-in screen as resolution. */
    public Task<GoogleSignInAccount> silentSignIn() {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);
        if (account != null) return Tasks.forResult(account);
        return Tasks.forException(new ResolvableApiException("4: sign-in required", getSignInIntent()));
    }

    /** Opens the sign-in screen. */
    public Intent getSignInIntent() {
        return new Intent(activity, SignInScreen.class);
    }

    /** Forgets the signed-in account. */
    public Task<Void> signOut() {
        GoogleSignIn.remember(activity, null);
        return Tasks.forResult(null);
    }
}

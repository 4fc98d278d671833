/* Stand-in for Google sign-in's client: silent sign-in, the sign-in screen's intent, sign-out. */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.Task;

public class c_2 {
    private final Activity activity;

    c_2(Activity activity) {
        this.activity = activity;
    }

    /** Signs in with the remembered account; without one, fails with the sign-in screen as resolution. */
    public Task<GoogleSignInAccount> k() {
        Task<GoogleSignInAccount> task = new Task<>();
        GoogleSignInAccount account = a_2.a(activity);
        if (account != null) task.setResult(account);
        else task.setException(new com.google.android.gms.common.api.k("4: sign-in required", i()));
        return task;
    }

    /** Opens the sign-in screen. */
    public Intent i() {
        return new Intent(activity, SignInScreen.class);
    }

    /** Forgets the signed-in account. */
    public Task<Void> j() {
        a_2.remember(activity, null);
        Task<Void> task = new Task<>();
        task.setResult(null);
        return task;
    }
}

/* Stand-in for Play Games' entry point: the achievements and leaderboards clients of an account. */
package com.google.android.gms.games;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.Task;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.b_2;

public final class d_2 {
    private d_2() {}

    public static a_2 a(Activity activity, GoogleSignInAccount account) {
        return new a_2(activity);
    }

    public static h_2 b(Activity activity, GoogleSignInAccount account) {
        return new h_2(activity);
    }

    /** The clients work only while an account is signed in. */
    static boolean signedIn(Activity activity) {
        return com.google.android.gms.auth.api.signin.a_2.a(activity) != null;
    }

    /** The intent of a Play Games screen, or an ApiException when no account is signed in. */
    static Task<Intent> screen(Activity activity, String action) {
        Task<Intent> task = new Task<>();
        if (signedIn(activity)) task.setResult(new Intent(action).setClass(activity, GamesScreen.class));
        else task.setException(new b_2("4: sign-in required"));
        return task;
    }
}

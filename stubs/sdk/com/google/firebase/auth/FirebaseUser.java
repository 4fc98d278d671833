/*
 * Stand-in for Firebase Authentication's user: a uid, and at most one Facebook account linked.
 * Linking refuses an account that is on another user (FirebaseAuthUserCollisionException) and a
 * user already linked (FirebaseException).
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseException;

import java.util.UUID;

public class FirebaseUser {
    private final FirebaseAuth auth;
    private final String uid = UUID.randomUUID().toString().replace("-", "").substring(0, 28);
    String facebookAccount;

    FirebaseUser(FirebaseAuth auth) {
        this.auth = auth;
    }

    public String getUid() {
        return uid;
    }

    public Task<AuthResult> linkWithCredential(AuthCredential credential) {
        return FirebaseApp.call(() -> {
            synchronized (auth) {
                String account = credential.account();
                FirebaseUser owner = auth.facebookUsers.get(account);
                if (owner != null && owner != this) throw new FirebaseAuthUserCollisionException("the Facebook account is on another user");
                if (facebookAccount != null) throw new FirebaseException("the user is already linked to Facebook");
                facebookAccount = account;
                auth.facebookUsers.put(account, this);
                auth.changed();
                return new AuthResult(this);
            }
        });
    }

    /** A fresh ID token. */
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        return FirebaseApp.call(() -> new GetTokenResult(UUID.randomUUID().toString()));
    }
}

/*
 * Stand-in for Firebase Authentication (the game's sign-in server, in memory): it keeps the current
 * user (anonymous, or tied to a Facebook account) and tells its state listeners, on the main
 * looper, whenever that changes (sign-in, link, sign-out). Sign-ins need the device's network.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseAuth {
    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    /** The users that Facebook accounts are on, by account. */
    final Map<String, FirebaseUser> facebookUsers = new HashMap<>();
    private final List<AuthStateListener> listeners = new ArrayList<>();
    private FirebaseUser current;

    public static FirebaseAuth getInstance() {
        return FirebaseApp.service(FirebaseAuth.class, FirebaseAuth::new);
    }

    public synchronized FirebaseUser getCurrentUser() {
        return current;
    }

    public synchronized void addAuthStateListener(AuthStateListener listener) {
        listeners.add(listener);
    }

    public synchronized void removeAuthStateListener(AuthStateListener listener) {
        listeners.remove(listener);
    }

    /** Signs in with Facebook: as the user the account is on, else as a new user tied to it. */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        return FirebaseApp.call(() -> {
            synchronized (this) {
                String account = credential.account();
                FirebaseUser user = facebookUsers.get(account);
                if (user == null) {
                    user = new FirebaseUser(this);
                    user.facebookAccount = account;
                    facebookUsers.put(account, user);
                }
                return signIn(user);
            }
        });
    }

    /** Signs in as a new anonymous user. */
    public Task<AuthResult> signInAnonymously() {
        return FirebaseApp.call(() -> signIn(new FirebaseUser(this)));
    }

    public void signOut() {
        signIn(null);
    }

    private synchronized AuthResult signIn(FirebaseUser user) {
        current = user;
        changed();
        return new AuthResult(user);
    }

    synchronized void changed() {
        for (AuthStateListener listener : listeners) {
            FirebaseApp.post(() -> listener.onAuthStateChanged(this));
        }
    }
}

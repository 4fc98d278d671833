/*
 * Stand-in for Play Games' achievements client (plain): the achievements the host part serves,
 * kept in memory; unlocks and steps change them while an account is signed in.
 */
package com.google.android.gms.games;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class a_2 {
    private static final Map<String, com.google.android.gms.games.a.a_2> served = new LinkedHashMap<>();

    private final Activity activity;

    a_2(Activity activity) {
        this.activity = activity;
    }

    /** The host part: the achievements served from now on, in this order (none: an empty list). */
    public static void serve(com.google.android.gms.games.a.a_2... achievements) {
        served.clear();
        for (com.google.android.gms.games.a.a_2 achievement : achievements) served.put(achievement.A(), achievement);
    }

    /** The achievements screen. */
    public Task<Intent> i() {
        return d_2.screen(activity, "com.google.android.gms.games.VIEW_ACHIEVEMENTS");
    }

    /** Unlocks a standard achievement. */
    public void a(String id) {
        change(id, 0, 0);
    }

    /** Adds steps to an incremental achievement, up to its total, where it is unlocked. */
    public void a(String id, int steps) {
        change(id, 1, steps);
    }

    private void change(String id, int type, int steps) {
        com.google.android.gms.games.a.a_2 old = served.get(id);
        if (old == null || old.getType() != type || !d_2.signedIn(activity)) return;
        int current = type == 0 ? 0 : Math.min(old.I(), old.D() + steps);
        int state = type == 0 || current == old.I() ? 0 : old.getState();
        served.put(id, new com.google.android.gms.games.a.a_2(id, type, current, old.I(), state));
    }

    /** Loads the achievements; an ApiException when no account is signed in. */
    public Task<b_2<com.google.android.gms.games.a.b_2>> a(boolean forceReload) {
        Task<b_2<com.google.android.gms.games.a.b_2>> task = new Task<>();
        if (!d_2.signedIn(activity)) task.setException(new com.google.android.gms.common.api.b_2("4: sign-in required"));
        else task.setResult(new b_2<>(new com.google.android.gms.games.a.b_2(new ArrayList<>(served.values()))));
        return task;
    }
}

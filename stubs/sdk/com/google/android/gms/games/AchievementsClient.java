/*
 * Stand-in for Play Games' achievements client (plain): the achievements the host part serves,
 * kept in memory; unlocks and steps change them while an account is signed in.
 */
package com.google.android.gms.games;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class AchievementsClient {
    private static final Map<String, Achievement> served = new LinkedHashMap<>();

    private final Activity activity;

    AchievementsClient(Activity activity) {
        this.activity = activity;
    }

    /** The host part: the achievements served from now on, in this order (none: an empty list). */
    public static void serve(Achievement... achievements) {
        served.clear();
        for (Achievement achievement : achievements) served.put(achievement.getAchievementId(), achievement);
    }

    /** The achievements screen. */
    public Task<Intent> getAchievementsIntent() {
        return Games.screen(activity, "com.google.android.gms.games.VIEW_ACHIEVEMENTS");
    }

    /** Unlocks a standard achievement. */
    public void unlock(String id) {
        change(id, 0, 0);
    }

    /** Adds steps to an incremental achievement, up to its total, where it is unlocked. */
    public void increment(String id, int steps) {
        change(id, 1, steps);
    }

    private void change(String id, int type, int steps) {
        Achievement old = served.get(id);
        if (old == null || old.getType() != type || !Games.signedIn(activity)) return;
        int current = type == 0 ? 0 : Math.min(old.getTotalSteps(), old.getCurrentSteps() + steps);
        int state = type == 0 || current == old.getTotalSteps() ? 0 : old.getState();
        served.put(id, new Achievement(id, type, current, old.getTotalSteps(), state));
    }

    /** Loads the achievements; an ApiException when no account is signed in. */
    public Task<AnnotatedData<AchievementBuffer>> load(boolean forceReload) {
        if (!Games.signedIn(activity)) return Tasks.forException(new ApiException("4: sign-in required"));
        return Tasks.forResult(new AnnotatedData<>(new AchievementBuffer(new ArrayList<>(served.values()))));
    }
}

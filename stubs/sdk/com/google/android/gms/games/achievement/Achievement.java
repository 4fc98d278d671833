/*
 * Stand-in for Play Games' achievement: id, type (0 standard, 1 incremental), current and total
 * steps, state (0 unlocked, 1 revealed, 2 hidden).
 */
package com.google.android.gms.games.achievement;

public class Achievement {
    private final String id;
    private final int type, current, total, state;

    public Achievement(String id, int type, int current, int total, int state) {
        this.id = id;
        this.type = type;
        this.current = current;
        this.total = total;
        this.state = state;
    }

    public String getAchievementId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getCurrentSteps() {
        return current;
    }

    public int getTotalSteps() {
        return total;
    }

    public int getState() {
        return state;
    }
}

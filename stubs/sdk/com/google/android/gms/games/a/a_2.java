/*
 * Stand-in for Play Games' achievement: id, type (0 standard, 1 incremental), current and total
 * steps, state (0 unlocked, 1 revealed, 2 hidden).
 */
package com.google.android.gms.games.a;

public class a_2 {
    private final String id;
    private final int type, current, total, state;

    public a_2(String id, int type, int current, int total, int state) {
        this.id = id;
        this.type = type;
        this.current = current;
        this.total = total;
        this.state = state;
    }

    public String A() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int D() {
        return current;
    }

    public int I() {
        return total;
    }

    public int getState() {
        return state;
    }
}

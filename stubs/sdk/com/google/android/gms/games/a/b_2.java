/* Stand-in for Play Games' achievement buffer: a loaded list; a() releases it. */
package com.google.android.gms.games.a;

import java.util.List;

public class b_2 {
    private final List<a_2> achievements;

    public b_2(List<a_2> achievements) {
        this.achievements = achievements;
    }

    public int getCount() {
        return achievements.size();
    }

    public a_2 get(int index) {
        return achievements.get(index);
    }

    public void a() {}
}

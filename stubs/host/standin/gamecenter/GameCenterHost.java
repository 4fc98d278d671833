/*
 * The host's Play Games service: the achievements it serves (afresh at every start) and an empty
 * score table.
 */
package standin.gamecenter;

import android.app.Application;

import com.google.android.gms.games.a.a_2;
import com.google.android.gms.games.h_2;

public final class GameCenterHost {
    private GameCenterHost() {}

    public static void setUp(Application app) {
        // id, type (0 standard, 1 incremental), current steps, total steps, state (1 revealed, 2 hidden)
        com.google.android.gms.games.a_2.serve(
            new a_2("std_first", 0, 0, 0, 1),
            new a_2("std_secret", 0, 0, 0, 2),
            new a_2("inc_ten", 1, 0, 10, 1),
            new a_2("inc_two", 1, 0, 2, 1));
        h_2.scores.clear();
    }
}

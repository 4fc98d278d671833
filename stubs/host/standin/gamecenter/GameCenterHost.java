/*
 * The host's Play Games service: the achievements it serves (afresh at every start) and an empty
 * score table.
 */
package standin.gamecenter;

import android.app.Application;

import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.achievement.Achievement;

public final class GameCenterHost {
    private GameCenterHost() {}

    public static void setUp(Application app) {
        // id, type (0 standard, 1 incremental), current steps, total steps, state (1 revealed, 2 hidden)
        AchievementsClient.serve(
            new Achievement("std_first", 0, 0, 0, 1),
            new Achievement("std_secret", 0, 0, 0, 2),
            new Achievement("inc_ten", 1, 0, 10, 1),
            new Achievement("inc_two", 1, 0, 2, 1));
        LeaderboardsClient.scores.clear();
    }
}

/* Stand-in for Play Games' achievements and leaderboards screens: shown, then closed by the player. */
package com.google.android.gms.games;

import android.app.Activity;
import android.os.Bundle;

public class GamesScreen extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}

package com.vellano.GameCenterX;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds a JSON array of objects holding id, type, step counts for incremental entries, and state.
 */
final class AchievementDataListener implements OnCompleteListener<com.google.android.gms.games.b_2<com.google.android.gms.games.a.b_2>>
{
    @Override
    public void onComplete(Task<com.google.android.gms.games.b_2<com.google.android.gms.games.a.b_2>> task)
    {
        if (task.isSuccessful())
        {
            try
            {
                com.google.android.gms.games.a.b_2 buffer = task.getResult().a();
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; buffer.getCount() > i; i++)
                {
                    com.google.android.gms.games.a.a_2 achievement = buffer.get(i);
                    JSONObject jData = new JSONObject();
                    jData.put("id", achievement.A());

                    // Type 1 becomes INCREMENTAL with step counts, and any other type becomes
                    // STANDARD.
                    if (achievement.getType() == 1)
                    { // incremental achievements
                        jData.put("type", "INCREMENTAL");
                        jData.put("steps_current", achievement.D());
                        jData.put("steps_total", achievement.I());
                    }
                    else
                    {
                        jData.put("type", "STANDARD");
                    }

                    // A state outside 0 to 2 leaves the state key out of that object.
                    switch (achievement.getState())
                    {
                        case 2:
                            jData.put("state", "HIDDEN");
                            break;
                        case 1:
                            jData.put("state", "REVEALED");
                            break;
                        case 0:
                            jData.put("state", "UNLOCKED");
                            break;
                    }
                    jsonArray.put(jData);
                }
                buffer.a();

                // An empty list returns with no callback at all, and only a failed task or an
                // exception sends null. toString(2) indents by two spaces.
                if (jsonArray.length() > 0)
                {
                    String jSonStr = jsonArray.toString(2);
                    GameCenterXBridge.onGetAchievementData(jSonStr);
                }
                return;
            }
            catch (Exception e)
            {
                Log.e("GameCenterXBridge", " getAchievementData error: " + e.toString());
            }
        }
        // Reached when task.isSuccessful() is false or an exception was caught.
        GameCenterXBridge.onGetAchievementData(null);
    }
}

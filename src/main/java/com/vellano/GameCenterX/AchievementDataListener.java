/*
 * Builds a JSON array from a finished achievement load and passes it to
 * GameCenterXBridge.onGetAchievementData. Each achievement becomes one object with its id, a type,
 * step counts for incremental ones, and a state string. A failed task or any exception sends null,
 * while a successful load with no achievements sends nothing at all.
 */
package com.vellano.GameCenterX;

import android.util.Log;

import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import org.json.JSONArray;
import org.json.JSONObject;

final class AchievementDataListener implements OnCompleteListener<AnnotatedData<AchievementBuffer>>
{
    @Override
    public void onComplete(Task<AnnotatedData<AchievementBuffer>> task)
    {
        if (task.isSuccessful())
        {
            try
            {
                AchievementBuffer buffer = task.getResult().get();
                JSONArray jsonArray = new JSONArray();
                // Reads every buffer entry by index, appending one object per entry in buffer
                // order.
                for (int i = 0; buffer.getCount() > i; i++)
                {
                    Achievement achievement = buffer.get(i);
                    JSONObject jData = new JSONObject();
                    jData.put("id", achievement.getAchievementId());

                    if (achievement.getType() == 1)
                    { // incremental achievements
                        jData.put("type", "INCREMENTAL");
                        jData.put("steps_current", achievement.getCurrentSteps());
                        jData.put("steps_total", achievement.getTotalSteps());
                    }
                    else
                    {
                        jData.put("type", "STANDARD");
                    }

                    // A state code other than 0, 1 or 2 leaves the object without a state key.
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
                // The buffer is released only after every entry has been copied into the array.
                buffer.release();

                if (jsonArray.length() > 0)
                {
                    // An indent of 2 gives a multi-line, pretty-printed string.
                    String jSonStr = jsonArray.toString(2);
                    GameCenterXBridge.onGetAchievementData(jSonStr);
                }
                // Returning here stops the null callback below from firing after a successful
                // load, including the empty case.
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

/*
 * Click handler for the like prompt's "Like Now" button; any click, whatever the which value,
 * calls ViralXBridge.goToLike.
 */
package com.vellano.ViralX;

import android.content.DialogInterface;

class LikeNowListener implements DialogInterface.OnClickListener
{
    final LikePromptTask likeTask;
    
    LikeNowListener(LikePromptTask task)
    {
        likeTask = task;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // the user decided to like now
        ViralXBridge.goToLike();
    }
}

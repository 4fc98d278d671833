package com.vellano.ViralX;

import android.content.DialogInterface;

/**
 * Handles the "Later" button of the like prompt. It takes no further action.
 */
class LikeLaterListener implements DialogInterface.OnClickListener
{
    final LikePromptTask likeTask;
    
    LikeLaterListener(LikePromptTask task)
    {
        likeTask = task;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // User chose to like at a later time.. Do nothing :)
    }
}

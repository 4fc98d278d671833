package com.vellano.ViralX;

import android.content.DialogInterface;

/**
 * Handles the "Later" button of the rate prompt. It takes no further action.
 */
class RateLaterListener implements DialogInterface.OnClickListener
{
    final RatePromptTask rateTask;
    
    RateLaterListener( RatePromptTask task )
    {
        rateTask = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        //User chose to rate at a later time.. Do nothing :)
    }
}

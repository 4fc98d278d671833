package com.vellano.ViralX;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Opens the share sheet for a score: the screenshot saved at the given path, with the score line
 * of the screenshot panel as text.
 */
final class ShareScoreTask implements Runnable
{
    final String screenShotPath;
    
    ShareScoreTask(String path)
    {
        screenShotPath = path;
    }
    
    @Override
    public void run()
    {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(screenShotPath)));
        share.putExtra(Intent.EXTRA_TEXT, "My score: " + ViralXBridge.getScreenShotPanelScore());
        ViralXBridge.s_activity.get().startActivity(Intent.createChooser(share, "Share your score"));
    }
}

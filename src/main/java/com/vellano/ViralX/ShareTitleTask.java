package com.vellano.ViralX;

import android.content.Intent;

/**
 * Opens the share sheet for a title: plain text, the given title followed by the title of the
 * screenshot panel.
 */
final class ShareTitleTask implements Runnable
{
    final String title;
    
    ShareTitleTask(String t)
    {
        title = t;
    }
    
    @Override
    public void run()
    {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, title + " " + ViralXBridge.getScreenShotPanelTitle());
        ViralXBridge.s_activity.get().startActivity(Intent.createChooser(share, "Share your title"));
    }
}

/*
 * Static bridge between the native cocos2d-x game and Android: native methods supply ids and URLs,
 * while the Java statics open store and Facebook pages, show rate and like prompts, and schedule
 * local notifications. initViralXBridge must run before any method that dereferences s_activity,
 * or those calls throw NullPointerException. triggerNotification sets an alarm whose broadcast
 * returns to this class as a receiver, and onReceive turns its extras into a notification. Request
 * codes and notification ids rotate through one ten-slot window, so ClearAllNotification can
 * cancel every pending alarm by rebuilding the same PendingIntents.
 */
package com.vellano.ViralX;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.obsavik.puchi.R;

import java.lang.ref.WeakReference;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.lib.Cocos2dxActivity;

public class ViralXBridge extends BroadcastReceiver
{
    private static final String TAG = "ViralX";
    /**
     * Weak so the bridge does not keep a finished activity alive; get() returns null once the
     * activity is collected.
     */
    static WeakReference<Cocos2dxActivity> s_activity;
    private static WeakReference<Application> s_application;
    private static String s_facebookAppId = "";
    
    /**
     * Implemented on the native side; calling any of these before the native library is loaded
     * throws UnsatisfiedLinkError.
     */
    static native String getScreenShotPanelScore();
    static native String getScreenShotPanelTitle();
    private static native String getAndroidAppId();
    private static native String getFacebookPageToLike();
    private static native void onViralRated();
    private static native void onViralLiked();
    private static native boolean isSceneReady();
    private static native String getPrivacyPolicyUrl();
    
    // Notification ids cycle within [START_ID, END_ID)
    private static final int START_ID = 80000;
    private static final int END_ID = 80010;
    /**
     * Next slot to use: with 80000 and 80010 there are ten slots, so after 80009 it wraps to
     * 80000, and an eleventh pending notification replaces the first.
     */
    private static int m_nRunningID = START_ID;
    
    /**
     * Later calls are ignored while a reference is held, even if its activity was collected;
     * destroyViralXBridge clears it so a new activity can be stored.
     */
    public static void initViralXBridge(Cocos2dxActivity a)
    {
        if (s_activity != null)
            return;
        s_activity = new WeakReference<Cocos2dxActivity>(a);
    }
    
    public static void initViralXBridgeApplication(Application a)
    {
        if (s_application != null)
            return;
        s_application = new WeakReference<Application>(a);
    }
    
    public static void destroyViralXBridge()
    {
        s_activity = null;
        s_application = null;
    }
    
    /**
     * Any exception, whether NameNotFoundException for an absent package or NullPointerException
     * before init, yields false.
     */
    public static boolean isAppInstalled( String AppName )
    {
        try
        {
            PackageManager pm = s_activity.get().getPackageManager();
            pm.getPackageInfo(AppName, 0);
            return true;
        } catch (Exception e)
        {
            return false;
        }
        
    }
    
    /**
     * Before init this does nothing; if no app handles the URI, startActivity throws
     * ActivityNotFoundException to the caller.
     */
    private static void GotoURL( String URL )
    {
        Intent intentMarket = new Intent(Intent.ACTION_VIEW);
        intentMarket.setData(Uri.parse(URL));
        if( s_activity != null )
        {
            s_activity.get().startActivity(intentMarket);
        }
    }
    
    public static void openInAppSheet( String pkgName )
    {
        // The referrer is URL-encoded, so %3D and %26 decode to = and & inside it instead of
        // splitting the outer query.
        GotoURL( "market://details?id=" + pkgName + "&referrer=utm_source%3DHPLink%26utm_medium%3Dmoregames" );
    }
    
    /**
     * For a package with no launch intent, such as one not installed, the intent is null and
     * startActivity throws.
     */
    public static void openApp (String pkgName)
    {
        PackageManager pm = s_activity.get().getPackageManager();
        Intent intent = pm.getLaunchIntentForPackage(pkgName);
        s_activity.get().startActivity(intent);
    }
    
    /**
     * Posting to the UI thread lets this be called from the native game thread.
     */
    public static void shareScore(final String CaptureScreen)
    {
        s_activity.get().runOnUiThread(new ShareScoreTask(CaptureScreen));
    }
    
    public static void shareTitle( final String title )
    {
        s_activity.get().runOnUiThread(new ShareTitleTask(title));
    }
    
    public static void facebookSetAppId( String FacebookAppId )
    {
        s_facebookAppId = FacebookAppId;
    }
    
    public static void facebookActivateApp()
    {
    }
    
    public static void offerToRate()
    {
        s_activity.get().runOnUiThread(new RatePromptTask());
    }
    
    /**
     * Tells native code first, then opens the store page for the app id native code supplies.
     */
    public static void goToRate()
    {
        onViralRated();
        GotoURL( "market://details?id=" + getAndroidAppId() );
    }
    
    public static void offerToLike()
    {
        s_activity.get().runOnUiThread(new LikePromptTask());
    }
    
    public static void goToLike()
    {
        onViralLiked();
        
        try
        {
            s_activity.get().getPackageManager().getPackageInfo("com.facebook.katana", 0);
            s_activity.get().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/" + getFacebookPageToLike())));
        }
        catch (Exception e)
        {
            GotoURL( "http://m.facebook.com/" + getFacebookPageToLike() );
        }
    }
    
    public static void goToMoreGames()
    {
        GotoURL( "https://play.google.com/store/apps/developer?id=Example%20Studio" );
    }
    
    public static void goToPrivacyPolicy()
    {
        GotoURL( getPrivacyPolicyUrl() );
    }
    
    /**
     * Unlike isAppInstalled, only NameNotFoundException maps to false; other exceptions propagate.
     */
    private boolean isPackageInstalled(String packagename, Context context)
    {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
    
    public static void triggerNotification( String msg, int delay )
    {
        // Nothing is scheduled until the native scene reports ready.
        if (!isSceneReady())
            return;
        
            Intent intent = new Intent(s_activity.get(), ViralXBridge.class);
        intent.putExtra("title", s_activity.get().getResources().getString(R.string.app_name));
        intent.putExtra("msg", msg);
        // Extras keys must match those read in onReceive: "se" becomes play_sound and "nID" the
        // notification id.
        intent.putExtra("se", true );
        intent.putExtra("nID", m_nRunningID);
        // Request code equals the slot, so each slot is a distinct PendingIntent; reusing a slot
        // updates its extras, and setting the same PendingIntent replaces its earlier alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(s_activity.get(), m_nRunningID, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        
        ++m_nRunningID;
        if (END_ID <= m_nRunningID)
            m_nRunningID = START_ID;
        
        AlarmManager am = (AlarmManager) s_activity.get().getSystemService(Context.ALARM_SERVICE);
        // delay is in seconds and 1000L widens to long before multiplying, so delay 3600 fires
        // 3,600,000 ms later without int overflow.
        long triggerAt = System.currentTimeMillis() + delay * 1000L;
        am.set(AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent);
    }
    
    public static void ClearAllNotification()
    {
        // PendingIntent matching ignores extras, so an intent with no extras and the same slot
        // request code finds each scheduled broadcast.
        Intent intent = new Intent(s_activity.get(), ViralXBridge.class);
        AlarmManager am = (AlarmManager) s_activity.get().getSystemService(Context.ALARM_SERVICE);
        for (int i = START_ID; i < END_ID; ++i)
        {
            PendingIntent pendingIntent = PendingIntent.getBroadcast(s_activity.get(), i, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            am.cancel(pendingIntent);
        }
        // Restarts allocation at slot 80000 once all slots are free.
        m_nRunningID = START_ID;
    }
    
    @SuppressWarnings("deprecation")
    @Override
    public void onReceive(Context context, Intent intent)
    {
        // The system creates a new receiver for each broadcast, so this uses the passed context
        // rather than s_activity, which may be gone when the alarm fires.
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        
        String title = intent.getExtras().getString("title");
        String msg = intent.getExtras().getString("msg");
        boolean play_sound = intent.getExtras().getBoolean("se");
        int nID = intent.getExtras().getInt("nID");
        
        Intent i = new Intent(context, AppActivity.class);
        // Request code 0 with no flags gives one shared PendingIntent that opens AppActivity for
        // every notification.
        PendingIntent pi = PendingIntent.getActivity(context, 0, i, 0);
        
        NotificationCompat.Builder b = new NotificationCompat.Builder(context);
        
        Resources res = context.getResources();
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        b.setContentIntent(pi);
        b.setSmallIcon(R.drawable.white);
        b.setLargeIcon(BitmapFactory.decodeResource(res, R.drawable.color));
        b.setContentTitle(title);
        b.setContentText(msg);
        // Only a true "se" extra adds the default notification sound; triggerNotification always
        // sets it true.
        if (play_sound)
            b.setSound(sound);
        Notification n = b.build();
        
        // An id already showing is replaced, so at most ten notifications from this range appear
        // at once.
        mNotificationManager.notify(nID, n);
        
    }

}

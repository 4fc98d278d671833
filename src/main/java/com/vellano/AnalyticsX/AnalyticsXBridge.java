/*
 * Google Analytics tracking for a Cocos2d-x game. Initialization needs both an activity and an
 * application: each init method stores its weak reference once and then calls doInitialize.
 * doInitialize creates the tracker, names the screen and sends one screen view only after both
 * references are set, so the two init calls may come in either order. reportEvent sends nothing
 * until that has happened. The lifecycle hooks forward activity start and stop and need only the
 * activity.
 */
package com.vellano.AnalyticsX;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.lang.ref.WeakReference;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AnalyticsXBridge {

    public static void initAnalyticsXBridgeActivity(Cocos2dxActivity context) {

        if( s_activity != null ) {
            return;
        }
        s_activity = new WeakReference<Cocos2dxActivity>(context);
        doInitialize();
    }

    public static void initAnalyticsXBridgeApplication(Application application) {

        if(s_application != null) {
            return ;
        }

        s_application = new WeakReference<Application>(application);
        doInitialize();
    }

    /**
     * Needs only the activity reference, so start and stop are reported even before the tracker
     * exists.
     */
    public static void onActivityStart() {
        if ( s_activity == null ) {
            return ;
        }
        GoogleAnalytics.getInstance(s_activity.get()).reportActivityStart(s_activity.get());
    }
    public static void onActivityStop() {
        if ( s_activity == null ) {
            return ;
        }
        GoogleAnalytics.getInstance(s_activity.get()).reportActivityStop(s_activity.get());
    }

    /**
     * The empty strings select the builder form: ("ui","tap","","") sends category and action
     * only, ("ui","tap","play","") adds the label, and ("ui","tap","play","3") also sets value 3.
     * A non-numeric value makes Long.parseLong throw NumberFormatException, which is not caught
     * here.
     */
    public static void reportEvent(String category, String action, String label, String value) {

        if ( !s_bInitialized ) {
            return ;
        }

        if( s_tracker == null ) {
            return ;
        }
        if( (label.length() == 0) && (value.length() == 0) ) {
            HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
            builder.setCategory(category);
            builder.setAction(action);
            s_tracker.send(builder.build());
        }
        else if ( value.length() == 0) {
            HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
            builder.setCategory(category);
            builder.setAction(action);
            builder.setLabel(label);
            s_tracker.send(builder.build());
        }
        else {
            HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
            builder.setCategory(category);
            builder.setAction(action);
            builder.setLabel(label);
            builder.setValue(Long.parseLong(value));
            s_tracker.send(builder.build());
        }
    }

    /**
     * Clears only the references. s_bInitialized and s_tracker stay set, so reportEvent keeps
     * sending, and a later init cannot create a new tracker.
     */
    public static void destroyAnalyticsXBridge() {
        s_activity = null;
        s_application = null;
    }

    private static void doInitialize()
    {
        if( s_bInitialized ) {
            return;
        }

        if ( s_application == null ) {
            return ;
        }

        if ( s_activity == null ) {
            return ;
        }

        GoogleAnalytics analytics = GoogleAnalytics.getInstance(s_application.get());
        s_tracker = analytics.newTracker(PROPERTY_ID);

        s_tracker.setScreenName("Home Screen - Android");
        s_tracker.send(new HitBuilders.ScreenViewBuilder().build());

        s_bInitialized = true;
    }

    private static WeakReference<Cocos2dxActivity> s_activity;
    private static WeakReference<Application> s_application;
    private static boolean s_bInitialized;
    private static final String PROPERTY_ID = "YOUR_GA_PROPERTY_ID";

    private static Tracker s_tracker;
}

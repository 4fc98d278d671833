/*
 * Checks AnalyticsXBridge's tracker set-up and event reporting by reading its private static
 * s_bInitialized and s_tracker through reflection. Set-up completes only after both the activity
 * init and the application init have run, and then it sends a home-screen view. Those statics
 * persist across tests in one process, so forgetSetUp resets them before each activity start. Each
 * sent hit is compared by its map text, and HOME is the screen field that every hit carries.
 */
package com.vellano.AnalyticsX;

import static org.junit.Assert.*;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.lang.reflect.Field;
import java.util.List;

import org.cocos2dx.cpp.AppActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.Host;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsXBridgeTest {
    private static final String HOME = "{&cd=Home Screen - Android, ";
    private ActivityController<AppActivity> app;

    @Before
    public void start() throws Exception {
        forgetSetUp();
        app = Host.start();
    }

    @After
    public void stop() {
        Host.stop(app);
    }

    @Test
    public void setUpWaitsForBothInitsThenSendsHomeScreen() throws Exception {
        assertEquals("[" + HOME + "&t=screenview}]", tracker().sent.toString());
        AnalyticsXBridge.destroyAnalyticsXBridge();
        forgetSetUp();
        AnalyticsXBridge.initAnalyticsXBridgeActivity(app.get());
        // With only the activity init done, the event is dropped and no tracker exists yet.
        AnalyticsXBridge.reportEvent("Game", "Win", "", "");
        assertNull(tracker());
        AnalyticsXBridge.initAnalyticsXBridgeApplication(app.get().getApplication());
        assertEquals("[" + HOME + "&t=screenview}]", tracker().sent.toString());
    }

    @Test
    public void reportEventSendsThreeShapes() throws Exception {
        AnalyticsXBridge.reportEvent("Game", "Win", "", "");
        AnalyticsXBridge.reportEvent("Game", "Win", "Level 2", "");
        AnalyticsXBridge.reportEvent("Game", "Win", "Level 2", "42");
        // A non-numeric value throws out of reportEvent and sends nothing, which leaves four hits:
        // the screen view plus three events.
        assertThrows(NumberFormatException.class, () -> AnalyticsXBridge.reportEvent("Game", "Win", "", "many"));
        List<?> sent = tracker().sent;
        assertEquals(4, sent.size());
        // An empty label leaves out &el and an empty value leaves out &ev, while a numeric value
        // adds &ev.
        assertEquals(HOME + "&ea=Win, &ec=Game, &t=event}", sent.get(1).toString());
        assertEquals(HOME + "&ea=Win, &ec=Game, &el=Level 2, &t=event}", sent.get(2).toString());
        assertEquals(HOME + "&ea=Win, &ec=Game, &el=Level 2, &ev=42, &t=event}", sent.get(3).toString());
    }

    @Test
    public void activityStartAndStopAreReported() {
        List<String> reports = GoogleAnalytics.getInstance(app.get().getApplication()).activityReports;
        assertEquals("start AppActivity", reports.get(reports.size() - 1));
        // The restart returns the activity to the resumed state that Host.stop starts from.
        app.pause().stop();
        assertEquals("stop AppActivity", reports.get(reports.size() - 1));
        app.start().resume();
    }

    private static Field field(String name) throws Exception {
        Field f = AnalyticsXBridge.class.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    private static Tracker tracker() throws Exception {
        return (Tracker) field("s_tracker").get(null);
    }

    /** The set-up is done once per process; each test starts from before it. */
    private static void forgetSetUp() throws Exception {
        field("s_bInitialized").set(null, false);
        field("s_tracker").set(null, null);
    }
}

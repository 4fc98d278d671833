package com.vellano.ViralX;

import static android.app.AlertDialog.BUTTON_NEGATIVE;
import static android.app.AlertDialog.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.Button;

import com.obsavik.puchi.R;

import java.lang.reflect.Field;
import java.util.Collections;

import org.cocos2dx.cpp.AppActivity;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import standin.Host;
import standin.nativeside.NativeSide;

@RunWith(RobolectricTestRunner.class)
public class ViralXBridgeTest {
    private ActivityController<AppActivity> app;

    @Before
    public void start() throws Exception {
        field("m_nRunningID").set(null, 80000); // static: kept between tests
        app = Host.start();
    }

    @After
    public void stop() {
        Host.stop(app);
    }

    @Test
    public void rateNowOpensStoreLaterDoesNothing() {
        AlertDialog d = press(ViralXBridge::offerToRate, BUTTON_POSITIVE, "Later");
        assertEquals("Like this App?", shadowOf(d).getTitle());
        assertEquals("If you like this App, please let us know to make it better!", shadowOf(d).getMessage());
        assertNull(next());
        press(ViralXBridge::offerToRate, BUTTON_NEGATIVE, "Rate Now");
        assertEquals(1, Collections.frequency(NativeSide.calls(), "ViralXBridge.onViralRated()"));
        assertEquals("market://details?id=com.obsavik.puchi", url());
    }

    @Test
    public void likeNowOpensWebPageOrFacebookApp() {
        AlertDialog d = press(ViralXBridge::offerToLike, BUTTON_POSITIVE, "Later");
        assertEquals("Like our App?", shadowOf(d).getTitle());
        assertEquals("Like our Facebook page to get updated of our Apps!", shadowOf(d).getMessage());
        assertNull(next());
        press(ViralXBridge::offerToLike, BUTTON_NEGATIVE, "Like Now");
        assertEquals("http://m.facebook.com/puchigame", url());
        PackageInfo fb = new PackageInfo();
        fb.packageName = "com.facebook.katana";
        shadowOf(app.get().getPackageManager()).installPackage(fb);
        press(ViralXBridge::offerToLike, BUTTON_NEGATIVE, "Like Now");
        assertEquals("fb://page/puchigame", url());
        assertEquals(2, Collections.frequency(NativeSide.calls(), "ViralXBridge.onViralLiked()"));
    }

    @Test
    public void linksOpenStoreWebPagesAndApps() {
        ViralXBridge.openInAppSheet("com.example.game");
        assertEquals("market://details?id=com.example.game&referrer=utm_source%3DHPLink%26utm_medium%3Dmoregames", url());
        ViralXBridge.goToMoreGames();
        assertEquals("https://play.google.com/store/apps/developer?id=Example%20Studio", url());
        ViralXBridge.goToPrivacyPolicy();
        assertEquals("https://www.example.com/privacy", url());
        ViralXBridge.openApp("com.obsavik.puchi");
        assertEquals(AppActivity.class.getName(), shadowOf(app.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ViralXBridge.isAppInstalled("com.obsavik.puchi"));
        assertFalse(ViralXBridge.isAppInstalled("com.example.missing"));
    }

    @Test
    public void shareScoreAndTitleOpenShareSheets() {
        ViralXBridge.shareScore("/data/shot.png");
        Intent send = sheet();
        assertEquals("image/*", send.getType());
        assertEquals("file:///data/shot.png", send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        assertEquals("My score: 12345", send.getStringExtra(Intent.EXTRA_TEXT));
        ViralXBridge.shareTitle("I am a");
        assertEquals("I am a Puchi Master", sheet().getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void alarmPostsNotificationClearAllCancels() throws Exception {
        ViralXBridge.triggerNotification("Come back!", 60);
        ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        assertEquals(ShadowSystem.currentTimeMillis() + 60000, alarm.triggerAtTime);
        alarm.operation.send();
        Host.settle(app.get(), 0);
        Notification n = shadowOf(app.get().getSystemService(NotificationManager.class)).getNotification(80000);
        assertEquals("Puchi", shadowOf(n).getContentTitle());
        assertEquals("Come back!", shadowOf(n).getContentText());
        assertEquals(R.drawable.white, n.getSmallIcon().getResId());
        assertNotNull(n.getLargeIcon());
        ViralXBridge.triggerNotification("Again", 60);
        ViralXBridge.ClearAllNotification();
        assertTrue(alarms().getScheduledAlarms().isEmpty());
        assertEquals(80000, field("m_nRunningID").get(null));
    }

    @Test
    public void idsWrapAroundAfterTen() throws Exception {
        for (int i = 0; i <= 10; i++) ViralXBridge.triggerNotification("m" + i, 60);
        assertEquals(10, alarms().getScheduledAlarms().size());
        assertEquals(80001, field("m_nRunningID").get(null));
    }

    @Test
    public void nothingScheduledUntilSceneReady() throws Exception {
        NativeSide.sceneReady = false;
        ViralXBridge.triggerNotification("early", 60);
        assertTrue(alarms().getScheduledAlarms().isEmpty());
        assertEquals(80000, field("m_nRunningID").get(null));
    }

    private AlertDialog press(Runnable offer, int which, String label) {
        offer.run();
        Host.settle(app.get(), 0);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        Button button = d.getButton(which);
        assertEquals(label, button.getText());
        button.performClick();
        Host.settle(app.get(), 0);
        return d;
    }

    private Intent next() {
        return shadowOf(app.get()).getNextStartedActivity();
    }

    private String url() {
        Intent view = next();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        return view.getDataString();
    }

    private Intent sheet() {
        Host.settle(app.get(), 0);
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private ShadowAlarmManager alarms() {
        return shadowOf(app.get().getSystemService(AlarmManager.class));
    }

    private static Field field(String name) throws Exception {
        Field f = ViralXBridge.class.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }
}

/*
 * Drives AdMobXBridge's banner, interstitial, rewarded-video and box ads in a Robolectric
 * activity. It checks both the views the bridge keeps and the callbacks that NativeSide records.
 * Load calls create the ad views and keep them in static fields such as s_adBannerView. Show, move
 * and hide calls change only their visibility and layout params, so tests compare those params by
 * identity with the bridge's static layout objects. Box ads report through the banner callbacks,
 * which is why RECEIVED marks their loads too. The helpers at the end share the shown, click and
 * destroy checks across ad kinds.
 */
package com.vellano.AdMobX;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;

import org.cocos2dx.cpp.AppActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.Host;
import standin.nativeside.NativeSide;

@RunWith(RobolectricTestRunner.class)
public class AdMobXBridgeTest {
    private static final String RECEIVED = "AdMobXBridge.AdMobBannerDidReceiveAd()";
    private ActivityController<AppActivity> app;

    @Before
    public void start() {
        app = Host.start();
    }

    @After
    public void stop() {
        Host.stop(app);
    }

    @Test
    public void bannerAskedForBeforeItsFirstAdShowsWhereAsked() {
        AdMobXBridge.showBannerBottom();
        AdMobXBridge.loadBanner("banner-unit");
        waitFor(RECEIVED);
        // The show request came before the load, yet once the ad arrives the banner sits in
        // s_layout, visible with the bottom layout. So the bridge remembers a show asked for
        // early.
        assertSame(AdMobXBridge.s_layout, AdMobXBridge.s_adBannerView.getParent());
        assertShown(AdMobXBridge.s_adBannerView, AdMobXBridge.s_adLayoutBannerBottom);
    }

    @Test
    public void bannerShowsMovesHidesAndIsDestroyed() {
        AdMobXBridge.loadBanner("banner-unit");
        waitFor(RECEIVED);
        AdView banner = AdMobXBridge.s_adBannerView;
        // A banner loaded with no show request stays GONE.
        assertEquals(View.GONE, banner.getVisibility());
        AdMobXBridge.showBannerTop();
        settled();
        assertShown(banner, AdMobXBridge.s_adLayoutBannerTop);
        AdMobXBridge.moveBannerBottom();
        settled();
        // Moving swaps in the other static layout object, and assertSame would fail on a new but
        // equal one.
        assertSame(AdMobXBridge.s_adLayoutBannerBottom, banner.getLayoutParams());
        AdMobXBridge.moveBannerTop();
        settled();
        assertSame(AdMobXBridge.s_adLayoutBannerTop, banner.getLayoutParams());
        AdMobXBridge.hideBanner();
        settled();
        assertEquals(View.GONE, banner.getVisibility());
        AdMobXBridge.showBannerBottom();
        settled();
        assertShown(banner, AdMobXBridge.s_adLayoutBannerBottom);
        assertClicksReported(banner);
        assertDestroyed(AdMobXBridge::destroyBanner, banner);
    }

    @Test
    public void bannerWithEmptyUnitIdFails() {
        AdMobXBridge.loadBanner("");
        // The error is reported by the name of its error code.
        waitFor("AdMobXBridge.AdMobBannerDidFailToReceiveAdWithError(\"ERROR_CODE_INVALID_REQUEST\")");
    }

    @Test
    public void failedTaskNamesEachErrorCode() {
        // 99 is none of the listed codes, so it maps to UNKNOWN. Each task reads s_nLastErrorCode
        // when it runs, so running one task per code yields five calls in the same order.
        int[] codes = {AdRequest.ERROR_CODE_INTERNAL_ERROR, AdRequest.ERROR_CODE_INVALID_REQUEST,
            AdRequest.ERROR_CODE_NETWORK_ERROR, AdRequest.ERROR_CODE_NO_FILL, 99};
        for (int code : codes) {
            AdMobXBridge.s_nLastErrorCode = code;
            new BannerFailedTask(null).run();
        }
        String fail = "AdMobXBridge.AdMobBannerDidFailToReceiveAdWithError(\"ERROR_CODE_";
        assertEquals(asList(fail + "INTERNAL_ERROR\")", fail + "INVALID_REQUEST\")",
            fail + "NETWORK_ERROR\")", fail + "NO_FILL\")", fail + "UNKNOWN\")"), NativeSide.calls());
    }

    @Test
    public void interstitialShowsOnlyOnceLoadedAndReportsItsClosing() {
        AdMobXBridge.initInterstitial("interstitial-unit");
        AdMobXBridge.showInterstitial();
        // Showing before any load records nothing at all.
        assertEquals(emptyList(), settled());
        AdMobXBridge.loadInterstitial();
        waitFor("AdMobXBridge.AdMobInterstitialDidReceiveAd()");
        AdMobXBridge.showInterstitial();
        waitFor("AdMobXBridge.AdMobInterstitialWillPresentScreen()");
        AdMobXBridge.s_adInterstitial.getAdListener().onAdClosed(); // the user closes the ad
        waitFor("AdMobXBridge.AdMobInterstitialWillDismissScreen()");
    }

    @Test
    public void interstitialWithEmptyUnitIdFails() {
        AdMobXBridge.initInterstitial("");
        AdMobXBridge.loadInterstitial();
        waitFor("AdMobXBridge.AdMobInterstitialDidFailToReceiveAdWithError(\"ERROR_CODE_INVALID_REQUEST\")");
    }

    @Test
    public void rewardedVideoLoadsAndShows() {
        AdMobXBridge.loadRewardedVideo("rewarded-unit");
        // The test polls isLoaded rather than waiting for a callback, and after showing, the ad no
        // longer reads as loaded.
        assertTrue(Host.until(app.get(), () -> AdMobXBridge.s_adRewardedVideo.isLoaded(), 5000));
        AdMobXBridge.showRewardedVideo();
        settled();
        assertFalse(AdMobXBridge.s_adRewardedVideo.isLoaded());
    }

    @Test
    public void pauseBoxAskedForBeforeItsAdShowsCenteredAndHides() {
        AdMobXBridge.showBoxPause();
        // As with the banner, the show comes first and is applied when the box arrives, centred
        // with s_adLayoutBoxCenter.
        AdMobXBridge.loadBoxPause("pause-unit");
        waitFor(RECEIVED);
        AdView box = AdMobXBridge.s_adBoxPauseView;
        assertShown(box, AdMobXBridge.s_adLayoutBoxCenter);
        assertClicksReported(box);
        AdMobXBridge.hideBoxPause();
        settled();
        assertEquals(View.GONE, box.getVisibility());
        assertDestroyed(AdMobXBridge::destroyBoxPause, box);
    }

    @Test
    public void gameOverBoxShowsAtBottomAndHides() {
        AdMobXBridge.loadBoxGameOver("game-over-unit");
        waitFor(RECEIVED);
        AdView box = AdMobXBridge.s_adBoxGameOverView;
        assertEquals(View.GONE, box.getVisibility());
        AdMobXBridge.showBoxGameOver();
        settled();
        assertShown(box, AdMobXBridge.s_adLayoutBoxBottom);
        AdMobXBridge.hideBoxGameOver();
        settled();
        assertEquals(View.GONE, box.getVisibility());
        assertDestroyed(AdMobXBridge::destroyBoxGameOver, box);
    }

    @Test
    public void exitBoxLoadsHiddenShowsHidesAndReloads() {
        AdMobXBridge.loadBoxExit("exit-unit");
        waitFor(RECEIVED);
        AdView box = AdMobXBridge.s_adBoxExitView;
        assertEquals(View.GONE, box.getVisibility());
        AdMobXBridge.showBoxExit();
        settled();
        assertShown(box, AdMobXBridge.s_adLayoutBoxCenter);
        AdMobXBridge.hideBoxExit();
        // Hide and reload run back to back; the reload brings a second RECEIVED while the box
        // stays hidden.
        AdMobXBridge.reloadBoxExit();
        assertEquals(asList(RECEIVED, RECEIVED), settled());
        assertEquals(View.GONE, box.getVisibility());
        assertDestroyed(AdMobXBridge::destroyBoxExit, box);
    }

    private void waitFor(String call) {
        // The call text doubles as the failure message, so a timeout names the callback that never
        // came.
        assertTrue(call, Host.until(app.get(), () -> NativeSide.calls().contains(call), 5000));
    }

    private List<String> settled() {
        Host.settle(app.get(), 50);
        return NativeSide.calls();
    }

    private static void assertShown(AdView view, Object layout) {
        assertEquals(View.VISIBLE, view.getVisibility());
        assertSame(layout, view.getLayoutParams());
    }

    /** A click opens the ad and leaves the app; the banner callbacks hear of it. */
    private void assertClicksReported(AdView view) {
        // Clearing first makes the expected list exactly the three banner callbacks, in the order
        // present, leave, dismiss.
        NativeSide.clear();
        view.performClick();
        assertEquals(asList("AdMobXBridge.AdMobBannerWillPresentScreen()",
            "AdMobXBridge.AdMobBannerWillLeaveApplication()",
            "AdMobXBridge.AdMobBannerWillDismissScreen()"), settled());
    }

    /**
     * The settle and clear drop any calls the destroy itself caused, so the empty list after the
     * click shows that the destroyed view no longer reports.
     */
    private void assertDestroyed(Runnable destroy, AdView view) {
        destroy.run();
        settled();
        NativeSide.clear();
        view.performClick();
        assertEquals(emptyList(), settled());
    }
}

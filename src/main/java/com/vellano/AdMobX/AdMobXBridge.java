package com.vellano.AdMobX;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import java.lang.ref.WeakReference;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Bridge between native game code and the ads: a banner, an interstitial, a rewarded video and
 * three boxes (pause, game over, exit). Native code calls the public methods from the game
 * thread; each posts its task to the UI thread, where the ad views live in s_layout over the game
 * view. Ad events come back to native code through the AdMobBanner and AdMobInterstitial
 * callbacks; the boxes report through the banner ones.
 */
public class AdMobXBridge {
	/** Null until initAdMobXBridge and again after destroyAdMobXBridge. */
	static WeakReference<Cocos2dxActivity> s_activity;
	/** Covers the game view; every ad view is added to it. */
	static FrameLayout s_layout;

	static AdView s_adBannerView;
	static AdView s_adBoxPauseView;
	static AdView s_adBoxGameOverView;
	static AdView s_adBoxExitView;
	static InterstitialAd s_adInterstitial;
	static RewardedVideoAd s_adRewardedVideo;
	static String s_idRewardedVideo;
	/** Guards s_idRewardedVideo between the game thread and the rewarded video request. */
	static final Object s_cLock = new Object();

	static final FrameLayout.LayoutParams s_adLayoutBannerTop = wrap(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
	static final FrameLayout.LayoutParams s_adLayoutBannerBottom = wrap(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
	static final FrameLayout.LayoutParams s_adLayoutBoxCenter = wrap(Gravity.CENTER);
	static final FrameLayout.LayoutParams s_adLayoutBoxBottom = wrap(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

	/** The last error code of any listener, read by the Failed tasks when they run. */
	static volatile int s_nLastErrorCode;

	// "On": native code asked for the ad to be shown (and has not hidden it since). "FirstTime":
	// no ad has arrived yet; the first one shows the ad if it is on.
	static volatile boolean s_bBannerOn;
	static volatile boolean s_bBannerTopMode;
	static volatile boolean s_bBannerFirstTime;
	static volatile boolean s_bBoxPauseOn;
	static volatile boolean s_bBoxPauseFirstTime;
	static volatile boolean s_bBoxGameOverOn;
	static volatile boolean s_bBoxGameOverFirstTime;
	static volatile boolean s_bBoxExitOn;
	static volatile boolean s_bBoxExitFirstTime;

	static native void AdMobBannerDidReceiveAd();
	static native void AdMobBannerDidFailToReceiveAdWithError(String error);
	static native void AdMobBannerWillPresentScreen();
	static native void AdMobBannerWillDismissScreen();
	static native void AdMobBannerWillLeaveApplication();
	static native void AdMobInterstitialDidReceiveAd();
	static native void AdMobInterstitialDidFailToReceiveAdWithError(String error);
	static native void AdMobInterstitialWillPresentScreen();
	static native void AdMobInterstitialWillDismissScreen();
	static native void AdMobInterstitialWillLeaveApplication();

	/**
	 * The first call wins. Later calls are ignored until destroyAdMobXBridge clears the reference.
	 * Runs on the UI thread (from onCreate), so the layout is added here.
	 */
	public static void initAdMobXBridge(Cocos2dxActivity activity) {
		if (s_activity != null) {
			return;
		}
		s_activity = new WeakReference<Cocos2dxActivity>(activity);
		s_layout = new FrameLayout(activity);
		activity.addContentView(s_layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		s_adRewardedVideo = MobileAds.getRewardedVideoAdInstance(activity);
		s_bBannerOn = s_bBoxPauseOn = s_bBoxGameOverOn = s_bBoxExitOn = false;
		s_bBannerTopMode = false;
		s_bBannerFirstTime = s_bBoxPauseFirstTime = s_bBoxGameOverFirstTime = s_bBoxExitFirstTime = true;
	}

	public static void destroyAdMobXBridge() {
		s_activity = null;
		s_layout = null;
		s_adBannerView = null;
		s_adBoxPauseView = null;
		s_adBoxGameOverView = null;
		s_adBoxExitView = null;
		s_adInterstitial = null;
		s_adRewardedVideo = null;
	}

	// Banner

	/** Builds the banner, hidden at the bottom, and requests its ad. */
	public static void loadBanner(String adUnitId) {
		runOnUiThread(new BannerLoader(adUnitId));
		runOnUiThread(new BannerRequestTask());
	}

	public static void showBannerTop() {
		s_bBannerOn = true;
		s_bBannerTopMode = true;
		runOnUiThread(new BannerShowTask());
	}

	public static void showBannerBottom() {
		s_bBannerOn = true;
		s_bBannerTopMode = false;
		runOnUiThread(new BannerBottomShowTask());
	}

	public static void moveBannerTop() {
		s_bBannerTopMode = true;
		runOnUiThread(new BannerTopLayoutTask());
	}

	public static void moveBannerBottom() {
		s_bBannerTopMode = false;
		runOnUiThread(new BannerBottomLayoutTask());
	}

	/** Applies the banner's current place (top or bottom) again. */
	public static void relayoutBanner() {
		runOnUiThread(s_bBannerTopMode ? new BannerTopLayoutRetryTask() : new BannerBottomLayoutRetryTask());
	}

	public static void hideBanner() {
		s_bBannerOn = false;
		runOnUiThread(new BannerHideTask());
	}

	public static void destroyBanner() {
		runOnUiThread(new BannerDestroyTask());
	}

	// Interstitial

	/** Creates the interstitial; loadInterstitial then requests each ad. */
	public static void initInterstitial(String adUnitId) {
		runOnUiThread(new InterstitialLoader(adUnitId));
	}

	public static void loadInterstitial() {
		runOnUiThread(new LoadInterstitialRunnable());
	}

	/** Shows the interstitial only if an ad has loaded. */
	public static void showInterstitial() {
		runOnUiThread(new ShowInterstitialRunnable());
	}

	// Rewarded video

	public static void loadRewardedVideo(String adUnitId) {
		synchronized (s_cLock) {
			s_idRewardedVideo = adUnitId;
		}
		runOnUiThread(new LoadRewardedVideoRunnable());
	}

	public static void showRewardedVideo() {
		runOnUiThread(new ShowRewardedVideoRunnable());
	}

	// Pause box

	/** Builds the pause box, hidden in the center, and requests its ad. */
	public static void loadBoxPause(String adUnitId) {
		runOnUiThread(new BoxPauseLoader(adUnitId));
		runOnUiThread(new BoxPauseRequestTask());
	}

	public static void showBoxPause() {
		s_bBoxPauseOn = true;
		runOnUiThread(new BoxPauseShowTask());
	}

	public static void hideBoxPause() {
		s_bBoxPauseOn = false;
		runOnUiThread(new BoxPauseHideTask());
	}

	public static void destroyBoxPause() {
		runOnUiThread(new BoxPauseDestroyTask());
	}

	// Game-over box

	/** Builds the game-over box, hidden, and requests its ad. */
	public static void loadBoxGameOver(String adUnitId) {
		runOnUiThread(new BoxGameOverLoader(adUnitId));
		runOnUiThread(new BoxGameOverRequestTask());
	}

	public static void showBoxGameOver() {
		s_bBoxGameOverOn = true;
		runOnUiThread(new BoxGameOverShowTask());
	}

	public static void hideBoxGameOver() {
		s_bBoxGameOverOn = false;
		runOnUiThread(new BoxGameOverHideTask());
	}

	public static void destroyBoxGameOver() {
		runOnUiThread(new BoxGameOverDestroyTask());
	}

	// Exit box

	/** Builds the exit box, hidden in the center; it then requests its ad itself. */
	public static void loadBoxExit(String adUnitId) {
		runOnUiThread(new BoxExitLoader(adUnitId));
	}

	/** Requests another ad for the exit box. */
	public static void reloadBoxExit() {
		runOnUiThread(new BoxExitRequestRetryTask());
	}

	public static void showBoxExit() {
		s_bBoxExitOn = true;
		runOnUiThread(new ShowExitViewRunnable());
	}

	public static void hideBoxExit() {
		s_bBoxExitOn = false;
		runOnUiThread(new HideExitViewRunnable());
	}

	public static void destroyBoxExit() {
		runOnUiThread(new BoxExitDestroyTask());
	}

	private static void runOnUiThread(Runnable task) {
		s_activity.get().runOnUiThread(task);
	}

	private static FrameLayout.LayoutParams wrap(int gravity) {
		return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity);
	}
}

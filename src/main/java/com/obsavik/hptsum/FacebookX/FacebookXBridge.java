/*
 * Static bridge between native game code and the Facebook SDK, holding the activity and callback
 * manager that the other classes in this package read. Native code passes a long callback handle
 * into login or sendRequest. SDK results come back through handlers that pass that handle and an
 * ErrorCodes value to performLoginCallback or performSendRequestCallback. initFacebookXBridge must
 * run before login, onActivityResult or sendRequest, since they use callbackManager and
 * s_activity.
 */
package com.obsavik.hptsum.FacebookX;

import android.app.Application;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;

import java.lang.ref.WeakReference;
import java.util.Arrays;

import org.cocos2dx.lib.Cocos2dxActivity;

public class FacebookXBridge {
  /**
   * Shared with SendRequestRunnable, which registers dialog callbacks on it; results reach it only
   * through onActivityResult.
   */
  static CallbackManager callbackManager;
  private static final String TAG = "FacebookX";
  private static WeakReference<Application> s_application;
  static WeakReference<Cocos2dxActivity> s_activity;

  private static native String getAndroidAppId();

  private static native void onFacebookRated();

  public static String getAccessToken() {
    AccessToken token = AccessToken.getCurrentAccessToken();
    return token.getToken();
  }

  public static String getFBId() {
    AccessToken token = AccessToken.getCurrentAccessToken();
    return token.getUserId();
  }

  static native void LoginCallback(long cppCallback, int resultCode);
  public static native void SendRequestCallback(long cppCallback, int resultCode);

  public static void destroyFacebookXBridge() {
    s_activity = null;
    s_application = null;
  }

  /**
   * Only the first call takes effect. After destroyFacebookXBridge clears s_activity, a later call
   * initializes the SDK again and replaces callbackManager.
   */
  public static void initFacebookXBridge(Cocos2dxActivity activity) {
    if (s_activity != null) {
      return;
    }
    s_activity = new WeakReference<>(activity);
    FacebookSdk.sdkInitialize(activity);
    callbackManager = CallbackManager.Factory.create();
  }

  public static void initFacebookXBridgeApplication(Application application) {
    if (s_application != null) {
      return;
    }
    s_application = new WeakReference<>(application);
  }

  public static boolean isLoggedIn() {
    return AccessToken.getCurrentAccessToken() != null;
  }

  public static void login(long callback) {
    // Each login call registers a new handler carrying that call's native handle.
    LoginManager.getInstance().registerCallback(callbackManager, new LoginResultHandler(callback));
    LoginManager.getInstance().logInWithReadPermissions(s_activity.get(), Arrays.asList("user_friends"));
  }

  public static void logout() {
    LoginManager.getInstance().logOut();
  }

  public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    callbackManager.onActivityResult(requestCode, resultCode, data);
  }

  public static void performLoginCallback(long callback, int errorCode) {
    // The native callback is run on the GL thread rather than on the SDK's callback thread.
    s_activity.get().runOnGLThread(new LoginCallbackRunnable(callback, errorCode));
  }

  public static void performSendRequestCallback(long callback, int errorCode) {
    s_activity.get().runOnGLThread(new SendRequestCallbackRunnable(callback, errorCode));
  }

  /**
   * requestType is not used, and the dialog is built and shown on the UI thread.
   */
  public static void sendRequest(long callbackPtr, int requestType, String recipient,
      String message) {
    s_activity.get().runOnUiThread(new SendRequestRunnable(callbackPtr, message, recipient));
  }
}

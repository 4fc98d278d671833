/*
 * Sets up every bridge in onCreate once the base activity is created, and notifies the analytics
 * bridges of start and stop. It passes each activity result to the three bridges that take one,
 * and tears all bridges down in onDestroy before the base class. The bridges keep their own state
 * between these calls; AdMobXBridge, for example, holds the activity in a static weak reference.
 */
package org.cocos2dx.cpp;

import android.content.Intent;
import android.os.Bundle;

import com.obsavik.hptsum.FacebookX.FacebookXBridge;
import com.obsavik.hptsum.IapX.IapXBridge;
import com.obsavik.hptsum.ParseX.ParseXBridge;
import com.vellano.AdMobX.AdMobXBridge;
import com.vellano.AnalyticsX.AnalyticsXBridge;
import com.vellano.AwsX.AwsXBridge;
import com.vellano.FirebaseX.FirebaseXBridge;
import com.vellano.GameCenterX.GameCenterXBridge;
import com.vellano.ViralX.ViralXBridge;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity: it hands itself and the application to every bridge, and forwards the
 * lifecycle and activity results that the bridges wait for.
 */
public class AppActivity extends Cocos2dxActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate, so the ad layout that AdMobXBridge adds through
        // addContentView stacks on top of any content the base class has set.
        AdMobXBridge.initAdMobXBridge(this);
        AnalyticsXBridge.initAnalyticsXBridgeActivity(this);
        AnalyticsXBridge.initAnalyticsXBridgeApplication(getApplication());
        AwsXBridge.initAwsXBridge(this);
        AwsXBridge.initAwsXBridgeApplication(getApplication());
        FirebaseXBridge.initFirebaseXBridge(this);
        FirebaseXBridge.initFirebaseXBridgeApplication(getApplication());
        GameCenterXBridge.initGameCenterXBridge(this);
        ViralXBridge.initViralXBridge(this);
        ViralXBridge.initViralXBridgeApplication(getApplication());
        FacebookXBridge.initFacebookXBridge(this);
        FacebookXBridge.initFacebookXBridgeApplication(getApplication());
        IapXBridge.initIapXBridge(this);
        IapXBridge.initIapXBridgeApplication(getApplication());
        ParseXBridge.initParseXBridgeActivity(this);
        ParseXBridge.initParseXBridgeApplication(getApplication());
    }

    @Override
    protected void onStart() {
        super.onStart();
        AnalyticsXBridge.onActivityStart();
        FirebaseXBridge.onActivityStart();
    }

    @Override
    protected void onStop() {
        // Bridges hear of start after the base class and of stop before it, so their calls fall
        // while the activity is fully started.
        AnalyticsXBridge.onActivityStop();
        FirebaseXBridge.onActivityStop();
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to all three bridges, whatever its request code.
        FacebookXBridge.onActivityResult(requestCode, resultCode, data);
        IapXBridge.onActivityResult(requestCode, resultCode, data);
        GameCenterXBridge.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // destroyAdMobXBridge clears the static activity reference; without that, the next
        // activity's initAdMobXBridge would be ignored, because its first call wins.
        AdMobXBridge.destroyAdMobXBridge();
        AnalyticsXBridge.destroyAnalyticsXBridge();
        AwsXBridge.destroyAwsXBridge();
        FirebaseXBridge.destroyFirebaseXBridge();
        GameCenterXBridge.destroyGameCenterXBridge();
        ViralXBridge.destroyViralXBridge();
        FacebookXBridge.destroyFacebookXBridge();
        IapXBridge.onDestroyIapXBridge();
        ParseXBridge.destroyParseXBridge();
        // The base class is destroyed last, after every bridge has been torn down.
        super.onDestroy();
    }
}

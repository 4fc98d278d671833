package org.cocos2dx.cpp;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.obsavik.hptsum.FacebookX.FacebookXBridge;
import com.obsavik.hptsum.IapX.IapXBridge;
import com.obsavik.hptsum.ParseX.ParseXBridge;
import com.vellano.AdMobX.AdMobXBridge;
import com.vellano.AnalyticsX.AnalyticsXBridge;
import com.vellano.AwsX.AwsXBridge;
import com.vellano.FirebaseX.FirebaseXBridge;
import com.vellano.GameCenterX.GameCenterXBridge;
import com.vellano.ViralX.ViralXBridge;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.Host;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    private static final Class<?>[] BRIDGES = {
        AdMobXBridge.class, AnalyticsXBridge.class, AwsXBridge.class, FirebaseXBridge.class,
        GameCenterXBridge.class, ViralXBridge.class, FacebookXBridge.class, IapXBridge.class,
        ParseXBridge.class,
    };

    @Test
    public void startInitialisesEveryBridgeAndDestroyClearsThem() throws Exception {
        ActivityController<AppActivity> app = Host.start();
        for (Class<?> bridge : BRIDGES) {
            assertSame(bridge.getSimpleName(), app.get(), activityOf(bridge).get());
        }
        Host.stop(app);
        for (Class<?> bridge : BRIDGES) {
            assertNull(bridge.getSimpleName(), activityOf(bridge));
        }
    }

    private static WeakReference<?> activityOf(Class<?> bridge) throws Exception {
        Field field = bridge.getDeclaredField("s_activity");
        field.setAccessible(true);
        return (WeakReference<?>) field.get(null);
    }
}

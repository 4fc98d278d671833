/* Native side of IapXBridge (see NativeSide). */
package standin.nativeside;

import com.obsavik.hptsum.IapX.IapXBridge;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Each of the three native callbacks only records its arguments through NativeSide instead of
 * reaching game code.
 */
@Implements(IapXBridge.class)
public class ShadowIapXBridge {
    @Implementation
    protected static void setCallCount(int _callCount) {
        NativeSide.record("IapXBridge", "setCallCount", _callCount);
    }

    @Implementation
    protected static void queryProductInformationCallback(long _callback_id, int _result, String _detail) {
        NativeSide.record("IapXBridge", "queryProductInformationCallback", _callback_id, _result, _detail);
    }

    @Implementation
    protected static void tryPurchaseCallback(long _callback_id, int _result, String _detail) {
        NativeSide.record("IapXBridge", "tryPurchaseCallback", _callback_id, _result, _detail);
    }
}

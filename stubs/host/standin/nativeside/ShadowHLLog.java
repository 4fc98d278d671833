/* Native side of HLLog (see NativeSide): the game runs in debug mode. */
package standin.nativeside;

import com.obsavik.HLLog;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(HLLog.class)
public class ShadowHLLog {
    @Implementation
    protected static boolean IsDebugMode() {
        return true;
    }
}

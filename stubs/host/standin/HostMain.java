/*
 * The start example: runs AppActivity under Robolectric with the native-side stand-in and the
 * host's part (Host). The game's calls come as the lines of the file named by -Dcalls, one call a
 * line: a bridge class (simple or full name), a public static method and its arguments, as the
 * native side calls them through JNI, e.g.
 *     FacebookXBridge login 7
 *     ViralXBridge triggerNotification "See you soon" 60
 * A String[] argument is given comma-separated, a byte[] one as text.
 * Each call runs, the host answers what it started, and every native callback is printed as it
 * arrives ("native <- ..."). With no file it starts, prints what start-up reported, and stops.
 */
package standin;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HostMain {
    private static final String[] BRIDGE_PACKAGES = {
        "com.vellano.AdMobX.", "com.vellano.AnalyticsX.", "com.vellano.AwsX.", "com.vellano.FirebaseX.",
        "com.vellano.GameCenterX.", "com.vellano.ViralX.", "com.obsavik.hptsum.FacebookX.",
        "com.obsavik.hptsum.IapX.", "com.obsavik.hptsum.ParseX.",
    };
    private static final Pattern TOKEN = Pattern.compile("\"([^\"]*)\"|(\\S+)");

    @Test
    public void run() throws Exception {
        ActivityController<AppActivity> app = Host.start();
        System.out.println("host: AppActivity started");
        Host.settle(app.get(), 1500);
        String file = System.getProperty("calls");
        if (file != null) {
            for (String line : Files.readAllLines(Paths.get(file))) {
                if (line.isBlank() || line.startsWith("#")) continue;
                System.out.println("game -> " + line.trim());
                Object result = call(line);
                if (result != null) System.out.println("game <- " + result);
                Host.settle(app.get(), 1500);
            }
        }
        Host.stop(app);
        System.out.println("host: AppActivity destroyed");
    }

    static Object call(String line) throws Exception {
        List<String> tokens = new ArrayList<>();
        Matcher m = TOKEN.matcher(line);
        while (m.find()) tokens.add(m.group(1) != null ? m.group(1) : m.group(2));
        Class<?> bridge = bridgeClass(tokens.get(0));
        for (Method method : bridge.getMethods()) {
            if (method.getName().equals(tokens.get(1)) && Modifier.isStatic(method.getModifiers())
                    && method.getParameterCount() == tokens.size() - 2) {
                Class<?>[] types = method.getParameterTypes();
                Object[] args = new Object[types.length];
                for (int i = 0; i < types.length; i++) args[i] = value(types[i], tokens.get(i + 2));
                return method.invoke(null, args);
            }
        }
        throw new NoSuchMethodException(line);
    }

    private static Class<?> bridgeClass(String name) throws ClassNotFoundException {
        if (name.contains(".")) return Class.forName(name);
        for (String pkg : BRIDGE_PACKAGES) {
            try {
                return Class.forName(pkg + name);
            } catch (ClassNotFoundException e) {
                // not in this package
            }
        }
        throw new ClassNotFoundException(name);
    }

    private static Object value(Class<?> type, String token) {
        if (type == long.class) return Long.parseLong(token);
        if (type == int.class) return Integer.parseInt(token);
        if (type == boolean.class) return Boolean.parseBoolean(token);
        if (type == float.class) return Float.parseFloat(token);
        if (type == double.class) return Double.parseDouble(token);
        if (type == String[].class) return token.isEmpty() ? new String[0] : token.split(",");
        if (type == byte[].class) return token.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        return "null".equals(token) ? null : token;
    }
}

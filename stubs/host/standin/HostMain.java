/*
 * The start example: runs AppActivity under Robolectric with the native-side stand-in and the
 * host's part (Host). The game's calls come as the lines of the file named by -Dcalls, one call a
 * line: a bridge class (simple or full name), a public static method and its arguments, as the
 * native side calls them through JNI, e.g.
 *     FacebookXBridge login 7
 *     ViralXBridge triggerNotification "See you soon" 60
 * A String[] argument is given comma-separated, a byte[] one as text.
 * Each call runs, the host answers what it started, and every native callback is printed as it
 * arrives ("native <- ..."). After each line the host prints what the player now sees that is new
 * ("host: ..."): screens opened, dialogs, notifications, and the ad views whenever they change.
 * Two more lines stand for the player: "press LABEL" taps that button in the dialog on screen, and
 * "wait SECONDS" lets that much device time pass, so alarms that fall due are delivered.
 * With no file it starts, prints what start-up reported, and stops.
 */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HostMain {
    private static final String[] BRIDGE_PACKAGES = {
        "com.vellano.AdMobX.", "com.vellano.AnalyticsX.", "com.vellano.AwsX.", "com.vellano.FirebaseX.",
        "com.vellano.GameCenterX.", "com.vellano.ViralX.", "com.obsavik.hptsum.FacebookX.",
        "com.obsavik.hptsum.IapX.", "com.obsavik.hptsum.ParseX.",
    };
    private static final Pattern TOKEN = Pattern.compile("\"([^\"]*)\"|(\\S+)");
    private static final int[] BUTTONS = {
        DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE,
    };

    private final Set<Object> seen = new HashSet<>();
    private Map<View, String> adViews = new HashMap<>();

    @Test
    public void run() throws Exception {
        ActivityController<AppActivity> app = Host.start();
        System.out.println("host: AppActivity started");
        Host.settle(app.get(), 1500);
        show(app.get());
        String file = System.getProperty("calls");
        if (file != null) {
            for (String line : Files.readAllLines(Paths.get(file))) {
                if (line.isBlank() || line.startsWith("#")) continue;
                String[] player = line.trim().split("\\s+", 2);
                if (player[0].equals("press")) {
                    System.out.println("player -> " + line.trim());
                    press(player[1]);
                } else if (player[0].equals("wait")) {
                    System.out.println("player -> " + line.trim());
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.parseLong(player[1])));
                } else {
                    System.out.println("game -> " + line.trim());
                    Object result = call(line);
                    if (result != null) System.out.println("game <- " + result);
                }
                Host.settle(app.get(), 1500);
                show(app.get());
            }
        }
        Host.stop(app);
        System.out.println("host: AppActivity destroyed");
    }

    /** Prints, one "host:" line each, what the player sees that is new since the last time. */
    private void show(AppActivity activity) {
        for (Intent screen : Host.opened()) {
            if (Intent.ACTION_CHOOSER.equals(screen.getAction())) {
                Intent inner = screen.getParcelableExtra(Intent.EXTRA_INTENT);
                Object stream = inner.getParcelableExtra(Intent.EXTRA_STREAM);
                System.out.println("host: share sheet \"" + screen.getCharSequenceExtra(Intent.EXTRA_TITLE)
                        + "\": " + inner.getType() + " \"" + inner.getStringExtra(Intent.EXTRA_TEXT) + "\""
                        + (stream != null ? " " + stream : ""));
            } else {
                System.out.println("host: screen " + screen.getAction() + " "
                        + (screen.getData() != null ? screen.getData() : screen.getComponent()));
            }
        }
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (!seen.add(dialog) || !(dialog instanceof AlertDialog)) continue;
            AlertDialog alert = (AlertDialog) dialog;
            StringBuilder line = new StringBuilder("host: dialog \"").append(shadowOf(alert).getTitle())
                    .append("\" \"").append(shadowOf(alert).getMessage()).append('"');
            for (Button button : buttons(alert)) line.append(" [").append(button.getText()).append(']');
            System.out.println(line);
        }
        NotificationManager notifications = activity.getSystemService(NotificationManager.class);
        for (StatusBarNotification posted : notifications.getActiveNotifications()) {
            if (!seen.add(posted.getNotification())) continue;
            System.out.println("host: notification " + posted.getId() + " \""
                    + posted.getNotification().extras.getCharSequence(Notification.EXTRA_TITLE) + "\" \""
                    + posted.getNotification().extras.getCharSequence(Notification.EXTRA_TEXT) + "\"");
        }
        Map<View, String> now = new LinkedHashMap<>();
        adViewsIn(activity.getWindow().getDecorView(), now);
        now.forEach((view, ad) -> {
            if (!ad.equals(adViews.get(view))) System.out.println("host: " + ad);
        });
        adViews.forEach((view, ad) -> {
            if (!now.containsKey(view)) {
                System.out.println("host: ad view " + ((AdView) view).getAdUnitId() + " removed");
            }
        });
        adViews = now;
    }

    private static void adViewsIn(View view, Map<View, String> found) {
        if (view instanceof AdView) {
            int gravity = ((FrameLayout.LayoutParams) view.getLayoutParams()).gravity
                    & Gravity.VERTICAL_GRAVITY_MASK;
            found.put(view, "ad view " + ((AdView) view).getAdUnitId()
                    + (view.getVisibility() == View.VISIBLE ? " shown " : " hidden ")
                    + (gravity == Gravity.TOP ? "top" : gravity == Gravity.BOTTOM ? "bottom" : "center"));
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) adViewsIn(group.getChildAt(i), found);
        }
    }

    /** The player's tap on the button with this label in a dialog on screen, the newest first. */
    private static void press(String label) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (!(dialogs.get(i) instanceof AlertDialog) || !dialogs.get(i).isShowing()) continue;
            for (Button button : buttons((AlertDialog) dialogs.get(i))) {
                if (label.contentEquals(button.getText())) {
                    button.performClick();
                    return;
                }
            }
        }
        System.out.println("host: no \"" + label + "\" button on screen");
    }

    /** The buttons that the dialog shows, left to right. */
    private static List<Button> buttons(AlertDialog dialog) {
        List<Button> shown = new ArrayList<>();
        for (int which : BUTTONS) {
            Button button = dialog.getButton(which);
            if (button != null && button.getVisibility() == View.VISIBLE) shown.add(button);
        }
        return shown;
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

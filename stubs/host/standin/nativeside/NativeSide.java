/*
 * Stand-in for the game's C++ side (not rebuilt here). The shadows beside this file answer every
 * `native` method of the bridges: callbacks are recorded in order and printed, getters give the
 * fixed answers of a host. Tests and the start example read the same record.
 */
package standin.nativeside;

import java.util.ArrayList;
import java.util.List;

public final class NativeSide {
    private static final List<String> calls = new ArrayList<>();

    /** What isSceneReady answers; a test may set it false. */
    public static boolean sceneReady = true;

    private NativeSide() {}

    static void record(String bridge, String method, Object... args) {
        StringBuilder line = new StringBuilder(bridge).append('.').append(method).append('(');
        for (int i = 0; i < args.length; i++) {
            if (i > 0) line.append(", ");
            line.append(args[i] instanceof String ? "\"" + args[i] + "\"" : String.valueOf(args[i]));
        }
        String call = line.append(')').toString();
        synchronized (calls) {
            calls.add(call);
        }
        System.out.println("native <- " + call);
    }

    /** Every callback so far, in order, as Bridge.method(args) with strings quoted. */
    public static List<String> calls() {
        synchronized (calls) {
            return new ArrayList<>(calls);
        }
    }

    public static void clear() {
        synchronized (calls) {
            calls.clear();
        }
        sceneReady = true;
    }
}

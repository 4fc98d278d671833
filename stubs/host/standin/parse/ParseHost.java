/* The host's part for ParseX: starts the Parse server stand-in once and points the setting at it. */
package standin.parse;

import android.app.Application;

import java.io.IOException;
import java.io.UncheckedIOException;

public final class ParseHost {
    private ParseHost() {}

    /** Starts the server (once), sets `parse.server` to its URL and clears any refusal a test set. */
    public static void setUp(Application app) {
        try {
            System.setProperty("parse.server", ParseServer.start());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ParseServer.refuse = null;
    }
}

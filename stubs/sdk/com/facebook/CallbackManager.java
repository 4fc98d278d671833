/*
 * Stand-in for the Facebook SDK's callback manager: hands the result of a stand-in screen (by its
 * request code) to the callback registered for it: cancelled calls onCancel, OK onSuccess, any
 * other result onError.
 */
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;

public class CallbackManager {
    private final Map<Integer, BiConsumer<Integer, Intent>> callbacks = new HashMap<>();

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    /** Registers (or replaces) the callback for a request code; success turns the data into a result. */
    public <R> void register(int requestCode, FacebookCallback<R> callback, Function<Intent, R> success) {
        callbacks.put(requestCode, (resultCode, data) -> {
            if (resultCode == Activity.RESULT_CANCELED) {
                callback.onCancel();
            } else if (resultCode == Activity.RESULT_OK) {
                callback.onSuccess(success.apply(data));
            } else {
                callback.onError(new FacebookException("the screen answered " + resultCode));
            }
        });
    }

    /** Returns whether the result was one of Facebook's. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        BiConsumer<Integer, Intent> callback = callbacks.get(requestCode);
        if (callback == null) return false;
        callback.accept(resultCode, data);
        return true;
    }
}

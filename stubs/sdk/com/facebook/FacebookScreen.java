/*
 * Stand-in for the Facebook SDK's screens (sign-in, game request): the screen answers at once with
 * the answer chosen for it (OK unless a test chose otherwise) and finishes.
 */
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class FacebookScreen extends Activity {
    public static final int ERROR = RESULT_FIRST_USER;

    /** The answer of the next screen: RESULT_OK, RESULT_CANCELED or ERROR; back to OK once used. */
    public static volatile int next = RESULT_OK;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int answer = next;
        next = RESULT_OK;
        setResult(answer, answer == RESULT_OK ? answer(getIntent()) : null);
        finish();
    }

    /** The data of an OK answer. */
    protected Intent answer(Intent request) {
        return null;
    }
}

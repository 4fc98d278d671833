/* Stand-in for the Facebook SDK's sign-in screen: it signs in with a token and user id made for this login. */
package com.facebook.login;

import android.content.Intent;

import com.facebook.FacebookScreen;

import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

public class LoginScreen extends FacebookScreen {
    /** The token and user id of the last sign-in. */
    public static volatile String token, userId;

    @Override
    protected Intent answer(Intent request) {
        token = UUID.randomUUID().toString();
        userId = Long.toString(ThreadLocalRandom.current().nextLong(1L << 50));
        return new Intent().putExtra("token", token).putExtra("user_id", userId);
    }
}

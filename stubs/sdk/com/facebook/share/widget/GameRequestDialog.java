/* Stand-in for the Facebook SDK's game request dialog: shows the request on its own screen. */
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.internal.FacebookDialogBase;
import com.facebook.share.model.GameRequestContent;

public class GameRequestDialog extends FacebookDialogBase<GameRequestContent, GameRequestDialog.Result> {
    private static final int REQUEST_CODE = 0xface + 7;

    public static final class Result {
    }

    public GameRequestDialog(Activity activity) {
        super(activity, REQUEST_CODE);
    }

    @Override
    protected Intent screen(Activity activity, GameRequestContent content) {
        return new Intent(activity, GameRequestScreen.class).putExtras(content.toBundle());
    }

    @Override
    protected Result result(Intent data) {
        // Data ignored: unlike the SDK's, this Result holds no request id or recipients.
        return new Result();
    }
}

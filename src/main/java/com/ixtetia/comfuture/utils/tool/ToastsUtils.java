/*
 * Shows a short toast centered on the screen, and does nothing when the context is null.
 */
package com.ixtetia.comfuture.utils.tool;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 屏幕中间显示的Toast
 */
public class ToastsUtils {

    public static void centerToast(Context context, String message) {
        if (context == null) {
            return;
        }
        // Using the application context means the toast does not hold on to the calling screen.
        Toast toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}

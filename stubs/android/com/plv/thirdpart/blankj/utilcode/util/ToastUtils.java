// Stands in for the blankj AndroidUtilCode ToastUtils (as repackaged in the live SDK): a short Android Toast.
package com.plv.thirdpart.blankj.utilcode.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    public static void showShort(int resId) {
        try {
            Context app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            // Runs on the calling thread, unlike blankj ToastUtils, which posts the toast to the
            // main thread.
            Toast.makeText(app, resId, Toast.LENGTH_SHORT).show();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no application to show a toast in", e);
        }
    }
}

// Stands in for the Polyv demo library's PolyvScreenUtils: the 16:9 player size for the screen width.
package com.example.polyv_vod_library.util;

import android.app.Activity;
import android.util.DisplayMetrics;

public class PolyvScreenUtils {
    public static int[] generateHeight16_9(Activity activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        int width = Math.min(dm.widthPixels, dm.heightPixels);
        return new int[]{width, width * 9 / 16};
    }
}

/*
 * Throttles clicks across the whole app with one shared timestamp. An accepted click on any button
 * blocks clicks on every other button until the delay has passed.
 */
package com.ixtetia.comfuture.utils.tool;

import android.os.SystemClock;

/**
 * 防止重复点击
 */
public class NoFastClickUtils {

    private static final int DEFAULT_DELAY = 1000;
    private static long lastClickTime = -1;

    /**
     * @return true 距上次点击不足1秒（应忽略本次点击）
     */
    public static boolean isFastClick() {
        return isFastClick(DEFAULT_DELAY);
    }

    /**
     * @return true 距上次点击不足delay毫秒（应忽略本次点击）
     */
    public static boolean isFastClick(int delay) {
        long time = SystemClock.uptimeMillis();
        // -1 means no click has been accepted yet. Rejected clicks do not update the time, so the
        // window counts from the last accepted click. For example, with clicks at t, t+600 and
        // t+1100 ms, the second is rejected and the third passes.
        if (lastClickTime >= 0 && time - lastClickTime < delay) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}

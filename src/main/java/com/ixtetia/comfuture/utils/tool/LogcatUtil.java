/*
 * Writes debug logs in pieces of 3000 characters, so long messages are not cut off by logcat's
 * per-line limit.
 */
package com.ixtetia.comfuture.utils.tool;

import android.util.Log;

/**
 * 日志输出（长日志分段打印）
 */
public class LogcatUtil {

    private static final int MAX_LENGTH = 3000;

    public static void d(String tag, String msg) {
        if (msg == null) {
            msg = "null";
        }
        for (int i = 0; i < msg.length(); i += MAX_LENGTH) {
            Log.d(tag, msg.substring(i, Math.min(msg.length(), i + MAX_LENGTH)));
        }
        // The loop never runs for an empty message, so this line logs it once.
        if (msg.length() == 0) {
            Log.d(tag, msg);
        }
    }
}

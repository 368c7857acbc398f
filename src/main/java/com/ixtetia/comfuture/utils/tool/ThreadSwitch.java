/*
 * Runs a callback on the main thread. It runs at once when the caller is already on that thread,
 * and otherwise it is posted to the main looper's queue.
 */
package com.ixtetia.comfuture.utils.tool;

import android.os.Handler;
import android.os.Looper;

/**
 * 切换到主线程执行
 */
public class ThreadSwitch {

    public static void switch2MainThread(final SwitchListener listener) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.run();
        } else {
            // Posting means the callback runs later, after the caller has returned. A new Handler
            // is created for each call.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.run();
                }
            });
        }
    }

    public interface SwitchListener {
        void run();
    }
}

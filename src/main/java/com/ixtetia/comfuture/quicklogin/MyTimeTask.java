/*
 * Runs a TimerTask repeatedly on a daemon thread, first after time milliseconds and then every
 * time milliseconds, between start and stop.
 */
package com.ixtetia.comfuture.quicklogin;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 描述: 定时任务，start()后每隔time毫秒执行一次task，stop()停止
 */
public class MyTimeTask {
    private Timer timer;
    private final TimerTask task;
    private final long time;

    public MyTimeTask(long time, TimerTask task) {
        this.time = time;
        this.task = task;
    }

    public void start() {
        // A start while running is ignored, so the task is never scheduled twice.
        if (timer == null) {
            timer = new Timer(true);
            //TimerTask只能排定一次，每次start()排定一个新的包装任务
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    task.run();
                }
            }, time, time);
        }
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            // A cancelled Timer cannot be reused; clearing it lets the next start make a new one.
            timer = null;
        }
    }
}

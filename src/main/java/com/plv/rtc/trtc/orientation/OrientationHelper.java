/*
 * Tracks the device's physical orientation through one shared instance, snapped to 0, 90, 180 or
 * 270 degrees. startListening registers a sensor listener that updates the stored rotation,
 * getRotation and isLandscape read it, and stopListening disables the listener and resets rotation
 * to 0.
 */
package com.plv.rtc.trtc.orientation;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;

/**
 * 方向辅助类
 */
public class OrientationHelper {

    private static final OrientationHelper INSTANCE = new OrientationHelper();

    // 当前方向
    private int rotation;

    // 方向监听器
    private OrientationEventListener orientationListener;

    private OrientationHelper() {

    }

    public static OrientationHelper getInstance() {
        return INSTANCE;
    }

    public boolean isLandscape() {
        // 90 and 270 leave a remainder, so they count as landscape; 0 and 180 do not, nor does the
        // initial 0 before any reading.
        return rotation % 180 != 0;
    }

    public void stopListening() {
        if (this.orientationListener != null) {
            this.orientationListener.disable();
        }
        this.orientationListener = null;
        this.rotation = 0;
    }

    public void startListening(Context context) {
        // A second call while already listening keeps the first listener and its context.
        if (this.orientationListener != null) {
            return;
        }
        this.orientationListener = new OrientationEventListener(context, SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
                    return;
                }
                // 取最接近的 90 度倍数
                int rotation = ((orientation + 45) / 90 * 90) % 360;
                // Example: 46 gives (91 / 90) * 90 = 90, and 350 gives (395 / 90) * 90 = 360,
                // which % 360 turns into 0.
                if (rotation != OrientationHelper.this.rotation) {
                    OrientationHelper.this.rotation = rotation;
                }
            }
        };
        // Dropping the listener here lets a later startListening try again.
        if (this.orientationListener.canDetectOrientation()) {
            this.orientationListener.enable();
        } else {
            this.orientationListener = null;
        }
    }

    public int getRotation() {
        return rotation;
    }
}

/*
 * Maps each lens direction to its matching constant in the Camera1 API and in camera2's
 * CameraCharacteristics.
 */
package net.polyv.media.source.video.camera.vo

import android.hardware.Camera
import android.hardware.camera2.CameraCharacteristics

/**
 * Desc: 摄像头方向，和 Camera1/Camera2 对应的值
 */
enum class CameraFacing(val camera1Facing: Int, val camera2Facing: Int) {
        FRONT(Camera.CameraInfo.CAMERA_FACING_FRONT, CameraCharacteristics.LENS_FACING_FRONT),
        BACK(Camera.CameraInfo.CAMERA_FACING_BACK, CameraCharacteristics.LENS_FACING_BACK)
}

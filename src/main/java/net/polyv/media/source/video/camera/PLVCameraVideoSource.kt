/*
 * Keeps the current CameraConfig and forwards each change to the IPLVCamera singleton. setup must
 * run first; every change method copies the stored config with one field altered, stores it, then
 * passes it on, so the camera always sees a full config. clear destroys the camera and drops the
 * config, after which the change methods throw until setup runs again.
 */
package net.polyv.media.source.video.camera

import android.view.View
import net.polyv.media.source.video.camera.impl.IPLVCamera
import net.polyv.media.source.video.camera.vo.CameraConfig
import net.polyv.media.source.video.camera.vo.CameraFacing

/**
 * 相机视频源
 */
object PLVCameraVideoSource {
    private var cameraConfig: CameraConfig? = null

    /** 设置相机配置 */
    fun setup(cameraConfig: CameraConfig) {
        this.cameraConfig = cameraConfig
        IPLVCamera.instance.onCameraConfigChanged(cameraConfig)
    }

    /** 改变尺寸  */
    fun changeSize(width: Int, height: Int) {
        // copy keeps every other field; a 1280x720 front-camera config becomes 640x480 and stays
        // front-facing.
        cameraConfig = requireConfig().copy(width = width, height = height)
        IPLVCamera.instance.onCameraConfigChanged(cameraConfig!!)
    }

    /** 改变方向  */
    fun changeFacing(facing: CameraFacing) {
        cameraConfig = requireConfig().copy(facing = facing)
        IPLVCamera.instance.onCameraConfigChanged(cameraConfig!!)
    }

    /** 改变渲染视图  */
    fun changeRenderView(renderView: View?) {
        cameraConfig = requireConfig().copy(renderView = renderView)
        IPLVCamera.instance.onCameraConfigChanged(cameraConfig!!)
    }

    /** 打开相机  */
    fun openCamera() {
        cameraConfig = requireConfig().copy(requestOpen = true)
        IPLVCamera.instance.onCameraConfigChanged(cameraConfig!!)
    }

    /** 关闭相机  */
    fun closeCamera() {
        cameraConfig = requireConfig().copy(requestOpen = false)
        IPLVCamera.instance.onCameraConfigChanged(cameraConfig!!)
    }

    /** 释放资源  */
    fun clear() = IPLVCamera.instance.destroy().also {
        cameraConfig = null
    }

    /** 断言相机配置不为空  */
    private fun requireConfig(): CameraConfig {
        // Thrown by every change method before setup or after clear.
        return cameraConfig ?: throw IllegalArgumentException("Call setup() first")
    }
}

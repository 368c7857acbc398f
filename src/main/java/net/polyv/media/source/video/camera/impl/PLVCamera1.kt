/*
 * Drives an android.hardware.Camera from successive CameraConfig snapshots: each
 * onCameraConfigChanged call compares the new config with the last applied one, held in a
 * CameraState, and runs a fixed chain of checks: choose the camera index by facing, open or close
 * it, set preview size, focus and frame rate, attach the render view, set display orientation,
 * then start preview. The needUpdateCamera flag tells the later steps that the camera was switched
 * or reopened, so they re-apply everything, and checkStartPreview clears it. A display-rotation
 * listener created on the first config re-runs the orientation step. destroy releases the camera
 * and listener and resets the state, so the next config starts from scratch.
 */
package net.polyv.media.source.video.camera.impl

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Camera
import android.view.OrientationEventListener
import android.view.Surface
import android.view.SurfaceView
import android.view.TextureView
import android.view.WindowManager

import androidx.core.app.ActivityCompat

import net.polyv.media.source.video.camera.impl.helper.PLVCameraHelper
import net.polyv.media.source.video.camera.vo.CameraConfig
import net.polyv.media.source.video.camera.vo.CameraFacing
import net.polyv.media.source.video.camera.vo.CameraState

/**
 * Camera1 实现类
 *
 * <p>
 * 使用 Android 原生 Camera API 实现的摄像头控制类。
 * </p>
 *
 * @property camera Camera 实例
 * @property currentCameraState 当前摄像头状态
 * @property orientationEventListener 方向监听器
 */
class PLVCamera1 : IPLVCamera {

    /**
     * Non-null only between Camera.open in checkCameraOpenChanged and stop; every camera step is
     * skipped while it is null.
     */
    private var camera: Camera? = null

    /**
     * Null until the first config arrives and again after destroy; the private check methods
     * assert it non-null, so they must only run from onCameraConfigChanged after initialisation.
     */
    private var currentCameraState: CameraState? = null

    /**
     * At most one listener exists, because observeOrientationChanged disables any previous one
     * before creating another.
     */
    private var orientationEventListener: OrientationEventListener? = null

    /**
     * 摄像头配置变更回调
     *
     * @param newCameraConfig 新的摄像头配置
     */
    override fun onCameraConfigChanged(newCameraConfig: CameraConfig) {
        // Index -1 marks "no camera chosen yet", which forces checkCameraFacingChanged to scan on
        // this first call.
        if (currentCameraState == null) {
            // 初始化一次
            currentCameraState = CameraState(
                cameraConfig = newCameraConfig,
                cameraId = "",
                cameraIndex = -1,
                cameraWidth = 0,
                cameraHeight = 0,
                cameraOpening = false,
            )
            /**
             * 监听屏幕旋转
             */
            val context = newCameraConfig.context
            // The callback reads the stored config, meaning the last fully applied one, not the
            // config passed to this first call.
            observeOrientationChanged(context) {
                currentCameraState?.let { checkDisplayOrientationChanged(it.cameraConfig) }
            }
        }

        /**
         * 处理摄像头
         */
        checkCameraFacingChanged(newCameraConfig)
        // Open or close comes after facing selection, because a changed index sets
        // needUpdateCamera, which forces a close and reopen here.
        checkCameraOpenChanged(newCameraConfig)
        // Parameters, render view and orientation can only be applied once the camera is open, so
        // they follow the open step.
        checkCameraParamsChanged(newCameraConfig)

        /**
         * 更新状态
         */
        checkCameraRenderViewChanged(newCameraConfig)
        checkDisplayOrientationChanged(newCameraConfig)

        /**
         * 开始预览
         */
        checkStartPreview(newCameraConfig)

        // The new config is stored only at the end, so every check above compares the previous
        // config against the new one.
        currentCameraState = currentCameraState?.copy(cameraConfig = newCameraConfig)
    }

    /**
     * 检查摄像头朝向变化
     *
     * @param newCameraConfig 新的摄像头配置
     */
    private fun checkCameraFacingChanged(newCameraConfig: CameraConfig) {
        // Local snapshot taken before any copy below; the copy therefore compares the old index
        // with the scanned one.
        val currentCameraState = currentCameraState!!
        if (currentCameraState.cameraIndex >= 0
            && (currentCameraState.cameraConfig.facing == newCameraConfig.facing)
        ) {
            //已有摄像头且朝向未变化
            return
        }
        // The first camera whose facing matches wins; if none matches, the state is left unchanged
        // and the index may stay -1.
        for (i in 0 until Camera.getNumberOfCameras()) {
            val cameraInfo = Camera.CameraInfo()
            Camera.getCameraInfo(i, cameraInfo)
            if (cameraInfo.facing == newCameraConfig.facing.camera1Facing) {
                this.currentCameraState = this.currentCameraState?.copy(
                    cameraId = i.toString(),
                    cameraIndex = i,
                    needUpdateCamera = currentCameraState.cameraIndex != i,
                )
                break
            }
        }
    }

    /**
     * 检查摄像头开启状态变化
     *
     * @param newCameraConfig 新的摄像头配置
     */
    private fun checkCameraOpenChanged(newCameraConfig: CameraConfig) {
        // Snapshot from before stop(); the lines below re-read the field because stop() resets
        // cameraOpening.
        val currentCameraState = currentCameraState!!
        if (!currentCameraState.needUpdateCamera
            && currentCameraState.cameraOpening == newCameraConfig.requestOpen
        ) {
            //未请求更新摄像头 && 当前开启状态未变化
            return
        }
        if (this.currentCameraState!!.cameraOpening) {
            //摄像头已开启 先关闭
            stop()
        }
        if (newCameraConfig.requestOpen && this.currentCameraState!!.cameraIndex >= 0) {
            if (ActivityCompat.checkSelfPermission(
                    newCameraConfig.context,
                    Manifest.permission.CAMERA
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // Thrown only when an open is requested, after any previous camera has already
                // been released.
                throw SecurityException("Camera permission is not granted")
            }
            //有摄像头且开启 打开摄像头
            camera = Camera.open(this.currentCameraState!!.cameraIndex)
            this.currentCameraState = this.currentCameraState?.copy(cameraOpening = true)
        }
        // Set even when nothing was opened, so the following steps re-apply and checkStartPreview
        // later clears the flag.
        this.currentCameraState = this.currentCameraState?.copy(needUpdateCamera = true)
    }

    /**
     * 检查摄像头参数变化
     *
     * @param newCameraConfig 新的摄像头配置
     */
    private fun checkCameraParamsChanged(newCameraConfig: CameraConfig) {
        val currentCameraState = currentCameraState!!
        // Runs after any switch or reopen, or when the requested size differs from the stored one.
        if (currentCameraState.needUpdateCamera
            || (currentCameraState.cameraWidth != newCameraConfig.width)
            || (currentCameraState.cameraHeight != newCameraConfig.height)
        ) {
            camera?.let { camera ->
                val supportedSizes = camera.parameters.supportedPreviewSizes
                val bestSize = PLVCameraHelper.findBestSizeFor(
                    supportedSizes,
                    newCameraConfig.width,
                    newCameraConfig.height,
                )
                val newParameters = camera.parameters
                newParameters.setPreviewSize(bestSize.width, bestSize.height)
                val supportedFocusModes = newParameters.supportedFocusModes
                val focusModes = listOf(
                    android.hardware.Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO,
                    android.hardware.Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE,
                    android.hardware.Camera.Parameters.FOCUS_MODE_AUTO,
                )
                //对焦模式
                newParameters.focusMode = supportedFocusModes.minByOrNull {
                    // Rank is the position in focusModes, with unlisted modes ranked last.
                    // Example: supported [auto, continuous-picture] gives ranks 2 and 1, so
                    // continuous-picture is chosen; if none is listed, the first supported mode
                    // wins the tie.
                    focusModes.indexOf(it)
                        .run { if (this < 0) Int.MAX_VALUE else this }
                } ?: newParameters.supportedFocusModes[0]
                //帧率
                newParameters.setPreviewFpsRange(
                    newParameters.supportedPreviewFpsRange.last()[0],
                    newParameters.supportedPreviewFpsRange.last()[1],
                )
                // The stored width and height are the chosen preview size, which may differ from
                // the requested size.
                camera.parameters = newParameters
                this.currentCameraState = this.currentCameraState?.copy(
                    cameraWidth = bestSize.width,
                    cameraHeight = bestSize.height,
                )
            }
        }
    }

    /**
     * 检查预览View变化
     *
     * @param newCameraConfig 新的摄像头配置
     */
    private fun checkCameraRenderViewChanged(newCameraConfig: CameraConfig) {
        val currentCameraState = currentCameraState!!
        val needUpdateCamera = currentCameraState.needUpdateCamera
        // A new camera needs its preview target set again even if the render view object is the
        // same.
        if (needUpdateCamera
            || (currentCameraState.cameraConfig.renderView != newCameraConfig.renderView)
        ) {
            camera?.let { camera ->
                when (val renderView = newCameraConfig.renderView) {
                    is SurfaceView -> camera.setPreviewDisplay(renderView.holder)
                    is TextureView -> camera.setPreviewTexture(renderView.surfaceTexture)
                    // A null render view detaches the preview target instead of failing.
                    null -> camera.setPreviewDisplay(null)
                    else -> throw IllegalArgumentException("Unsupported render view type")
                }
                this.currentCameraState = this.currentCameraState?.copy(
                    needUpdateCamera = needUpdateCamera
                )
            }
        }
    }

    /**
     * 检查显示方向变化
     *
     * @param newCameraConfig 新的摄像头配置
     */
    internal fun checkDisplayOrientationChanged(newCameraConfig: CameraConfig) {
        // Orientation is only applied to an open camera; the orientation listener also calls this
        // while the camera is closed.
        if (camera == null) return
        val wm = newCameraConfig.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val rotation = wm.defaultDisplay.rotation
        val degrees = when (rotation) {
            Surface.ROTATION_90 -> 90
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> 270
            else -> 0
        }
        val info = Camera.CameraInfo()
        // Sensor orientation comes from the stored camera index, which the facing step has already
        // set.
        Camera.getCameraInfo(currentCameraState!!.cameraIndex, info)
        val result = when (newCameraConfig.facing) {
            // Example: sensor 270 and display rotation 90 give (270+90)%360 = 0, then (360-0)%360
            // = 0.
            CameraFacing.FRONT -> {
                // 前置摄像头需做镜像补偿
                (360 - (info.orientation + degrees) % 360) % 360
            }

            // Example: sensor 90 and display rotation 90 give (90-90+360)%360 = 0; with rotation 0
            // it gives 90.
            CameraFacing.BACK -> {
                (info.orientation - degrees + 360) % 360
            }
        }
        camera!!.setDisplayOrientation(result)
    }

    /**
     * 检查预览
     *
     * @param newCameraConfig 新的摄像头配置
     */
    private fun checkStartPreview(newCameraConfig: CameraConfig) {
        // Clears the flag even without a camera, so a later call with unchanged config does not
        // re-run the update steps.
        if (currentCameraState!!.needUpdateCamera) {
            val camera = camera
            if (camera == null) {
                currentCameraState = currentCameraState?.copy(needUpdateCamera = false)
                return
            }
            // Preview starts only while opening is requested.
            if (newCameraConfig.requestOpen) {
                camera.startPreview()
            }
            currentCameraState = currentCameraState?.copy(needUpdateCamera = false)
        }
    }

    /**
     * 销毁组件
     */
    override fun destroy() {
        // The camera is released before the state is cleared; a later config change rebuilds the
        // state and the listener.
        stop()
        stopOrientationObserver()
        currentCameraState = null
    }

    /**
     * 停止摄像头
     */
    private fun stop() {
        // Preview is stopped before release, and the field is nulled so every other step sees the
        // camera as closed.
        camera?.stopPreview()
        camera?.release()
        camera = null
        currentCameraState = currentCameraState?.copy(cameraOpening = false)
    }

    /**
     * 监听方向变化
     *
     * @param context 上下文
     * @param onChanged 变化回调
     */
    private fun observeOrientationChanged(context: Context, onChanged: () -> Unit) {
        stopOrientationObserver()
        orientationEventListener = object : OrientationEventListener(context) {
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            var lastRotation: Int? = null
            override fun onOrientationChanged(orientation: Int) {
                // Reacts to display rotation, not raw sensor angles, so small tilts that keep the
                // same rotation are ignored.
                val currentRotation = wm.defaultDisplay.rotation
                // lastRotation starts null, so the first sensor event always triggers a callback.
                if (lastRotation == null || lastRotation != currentRotation) {
                    onChanged()
                    lastRotation = currentRotation
                }
            }
        }.apply {
            // Events are only delivered after enable; stopOrientationObserver disables them again.
            enable()
        }
    }

    /**
     * 停止方向监听器
     */
    private fun stopOrientationObserver() {
        orientationEventListener?.disable()
        orientationEventListener = null
    }
}

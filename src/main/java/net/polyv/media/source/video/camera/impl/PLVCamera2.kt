/*
 * Drives an Android Camera2 preview from a series of configuration snapshots, keeping what has
 * been applied so far in a CameraState copy. Each onCameraConfigChanged call holds the instance
 * lock and compares the new config against the stored one in a fixed order: it resolves the camera
 * id for the requested facing, picks an output size, notes any render-view change, then opens,
 * closes or reopens the device. Device and session callbacks arrive on a dedicated HandlerThread.
 * onOpened starts the preview as soon as the render view's surface exists, or else waits for it.
 * stop closes the session and device. destroy also drops the thread and state, so the next config
 * starts from scratch.
 */
package net.polyv.media.source.video.camera.impl

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.os.Handler
import android.os.HandlerThread
import android.util.Range
import android.util.Size
import android.view.Surface
import android.view.SurfaceView
import android.view.TextureView
import android.view.WindowManager

import androidx.core.app.ActivityCompat

import kotlin.math.max

import net.polyv.media.source.video.camera.impl.helper.PLVCameraHelper
import net.polyv.media.source.video.camera.vo.CameraConfig
import net.polyv.media.source.video.camera.vo.CameraState

/**
 * Camera2 实现
 */
internal class PLVCamera2 : CameraDevice.StateCallback(), IPLVCamera {

    /**
     * Null until the first config and again after destroy. While the check methods run, its
     * cameraConfig still holds the previous config, so each check compares old against new.
     */
    private var currentCameraState: CameraState? = null

    private var cameraManager: CameraManager? = null

    /**
     * Camera device callbacks, session callbacks and repeating requests are all delivered on this
     * thread's looper.
     */
    private var cameraHandlerThread: HandlerThread? = null
    private var cameraHandler: Handler? = null

    /**
     * Assigned only in onOpened, after the opened device has been matched against the current
     * state; stop closes it and clears it.
     */
    private var cameraDevice: CameraDevice? = null
    private var cameraCaptureSession: CameraCaptureSession? = null

    @Synchronized
    @SuppressLint("MissingPermission")
    override fun onCameraConfigChanged(newCameraConfig: CameraConfig) {
        if (cameraHandlerThread == null) {
            cameraHandlerThread = HandlerThread("plv-camera2-source").apply { start() }
        }

        if (cameraHandler == null) {
            cameraHandler = Handler(cameraHandlerThread!!.looper)
        }

        // On the first config after construction or destroy, the CameraManager comes from the
        // config's context and the state is seeded with index -1, which forces the facing lookup
        // to run.
        if (currentCameraState == null) {
            cameraManager = newCameraConfig.context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
            currentCameraState = CameraState(newCameraConfig, "", -1, 0, 0, false)
        }

        // Order matters: the size check needs the cameraId and cameraIndex found by the facing
        // check, and the open check reads the needUpdateCamera flag set by the three checks before
        // it. The stored config is replaced only after all of them succeed.
        checkCameraFacingChanged(newCameraConfig)
        checkCameraSizeChanged(newCameraConfig)
        checkCameraRenderViewChanged(newCameraConfig)
        checkCameraOpenChanged(newCameraConfig)
        currentCameraState = currentCameraState?.copy(cameraConfig = newCameraConfig)
    }

    @Synchronized
    override fun destroy() {
        // The device and session are closed before their handler is dropped. Clearing the state
        // and manager makes the next config call rebuild both.
        stop()
        cameraHandler = null
        cameraHandlerThread?.interrupt()
        cameraHandlerThread = null
        currentCameraState = null
        cameraManager = null
    }

    /**
     * 检测摄像头前后置是否发生变化
     * @param newCameraConfig 新的摄像头配置
     */
    private fun checkCameraFacingChanged(newCameraConfig: CameraConfig) {
        // The facing counts as unchanged only if a camera was resolved earlier; an index of -1
        // always forces a new lookup.
        val facingUnChanged = (currentCameraState!!.cameraIndex >= 0)
                && (currentCameraState!!.cameraConfig.facing == newCameraConfig.facing)
        if (facingUnChanged) {
            return
        }

        // indexOfFirst returns -1 when no camera's LENS_FACING matches, so getOrNull returns null
        // and the state is left as it was. On a first call, the size and open checks then skip
        // because the index is still -1.
        val cameraIndex = cameraManager!!.cameraIdList.indexOfFirst { id ->
            val facing = cameraManager!!.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING)
            facing == newCameraConfig.facing.camera2Facing
        }
        val cameraId = cameraManager!!.cameraIdList.getOrNull(cameraIndex) ?: return
        currentCameraState = currentCameraState?.let {
            it.copy(
                cameraId = cameraId,
                cameraIndex = cameraIndex,
                needUpdateCamera = it.needUpdateCamera || it.cameraId != cameraId
            )
        }
    }

    /**
     * 检测宽高是否发生变化
     * @param newCameraConfig 新的摄像头配置
     */
    private fun checkCameraSizeChanged(newCameraConfig: CameraConfig) {
        val sizeUnChanged = currentCameraState!!.cameraWidth == newCameraConfig.width
                && currentCameraState!!.cameraHeight == newCameraConfig.height
        // The stored size is the size that was chosen, not the size that was requested. With a
        // request of 1280x720 and a chosen 1920x1080, every call recomputes, but needUpdateCamera
        // turns true only if the chosen size actually changes.
        if (sizeUnChanged || currentCameraState!!.cameraIndex < 0) {
            return
        }

        // The candidates are the sizes this camera can output to a SurfaceTexture, and
        // findBestSizeFor makes the choice.
        val cameraSize = PLVCameraHelper.findBestSizeFor(
            cameraManager!!.getCameraCharacteristics(currentCameraState!!.cameraId)
                .get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)!!
                .getOutputSizes(SurfaceTexture::class.java),
            newCameraConfig.width,
            newCameraConfig.height
        )
        // A TextureView whose texture does not exist yet is skipped here, and
        // getSurfaceTextureFitCamera sets its buffer size later. Any other view type throws before
        // the state is updated.
        when (newCameraConfig.renderView) {
            is SurfaceView -> {
                newCameraConfig.renderView.holder.setFixedSize(cameraSize.width, cameraSize.height)
            }

            is TextureView -> {
                newCameraConfig.renderView.surfaceTexture?.setDefaultBufferSize(cameraSize.width, cameraSize.height)
            }

            else -> {
                throw IllegalArgumentException("Unsupported render view type")
            }
        }
        currentCameraState = currentCameraState?.copy(
            cameraWidth = cameraSize.width,
            cameraHeight = cameraSize.height,
            needUpdateCamera = currentCameraState!!.needUpdateCamera
                    || currentCameraState!!.cameraWidth != cameraSize.width
                    || currentCameraState!!.cameraHeight != cameraSize.height
        )
    }

    /**
     * 检测渲染 View 是否发生变化
     * @param newCameraConfig 新的摄像头配置
     */
    private fun checkCameraRenderViewChanged(newCameraConfig: CameraConfig) {
        // The render views are compared with equals, so handing over a different view instance
        // marks the camera for update.
        val renderViewUnChanged = currentCameraState!!.cameraConfig.renderView == newCameraConfig.renderView
        if (renderViewUnChanged) {
            return
        }
        currentCameraState = currentCameraState?.copy(
            needUpdateCamera = currentCameraState!!.needUpdateCamera
                    || (currentCameraState!!.cameraConfig.renderView != newCameraConfig.renderView)
        )
    }

    @SuppressLint("MissingPermission")
    private fun checkCameraOpenChanged(newCameraConfig: CameraConfig) {
        // Nothing is done when no update is pending and the open state already matches
        // requestOpen.
        val openUnChanged = !currentCameraState!!.needUpdateCamera
                && currentCameraState!!.cameraOpening == newCameraConfig.requestOpen
        if (openUnChanged) {
            return
        }

        // A pending change always closes the current device first, so the camera reopens with the
        // new id, size or view.
        if (currentCameraState!!.cameraOpening) {
            stop()
        }

        // The device is opened only when a camera has been resolved. A missing permission throws
        // before needUpdateCamera is cleared and before the config is stored, so the same change
        // is attempted again on the next call.
        if (newCameraConfig.requestOpen && currentCameraState!!.cameraIndex >= 0) {
            val checkPermission = ActivityCompat.checkSelfPermission(
                newCameraConfig.context, Manifest.permission.CAMERA
            )
            if (checkPermission == PackageManager.PERMISSION_GRANTED) {
                runCatching {
                    // openCamera is asynchronous: the result comes later through onOpened or
                    // onError on cameraHandler. Setting cameraOpening right away marks the open as
                    // requested, and onOpened checks that flag.
                    cameraManager!!.openCamera(currentCameraState!!.cameraId, this, cameraHandler)
                }.onSuccess {
                    currentCameraState = currentCameraState?.copy(cameraOpening = true)
                }.onFailure {
                    stop()
                }
            } else {
                throw SecurityException("Camera permission is not granted")
            }
        }
        // The flag is cleared even when requestOpen is false or the open failed. If a device later
        // disconnects, stop clears cameraOpening, so the next config that has requestOpen set sees
        // a mismatch and reopens.
        currentCameraState = currentCameraState?.copy(needUpdateCamera = false)
    }

    /**
     * Each teardown step is wrapped in runCatching, so a failing stopRepeating still lets the
     * device close. Clearing cameraOpening makes a late onOpened close its device.
     */
    private fun stop() {
        runCatching { cameraCaptureSession?.stopRepeating() }
        cameraCaptureSession = null
        runCatching { cameraDevice?.close() }
        cameraDevice = null
        currentCameraState = currentCameraState?.copy(cameraOpening = false)
    }

    @Synchronized
    override fun onOpened(camera: CameraDevice) {
        if (currentCameraState?.cameraOpening != true || currentCameraState?.cameraId != camera.id) {
            // 打开期间已被 stop/destroy 或已换摄像头，关闭迟到的设备
            camera.close()
            return
        }
        // The device is stored before the surface check, so a surface listener registered below
        // can find it when it fires.
        cameraDevice = camera
        val renderView = currentCameraState?.cameraConfig?.renderView ?: return
        when (renderView) {
            is TextureView -> {
                // 纹理尚未就绪时，等待可用后再开始预览
                if (renderView.surfaceTexture == null) {
                    // Setting this listener replaces any existing one on the view. When the
                    // texture becomes available, the listener uses whatever cameraDevice holds at
                    // that moment, so nothing starts if stop has cleared it since. Returning true
                    // from onSurfaceTextureDestroyed lets the view release the texture itself.
                    renderView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
                        override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                            cameraDevice?.also {
                                setupCameraPreview(it)
                            }
                        }

                        override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {

                        }

                        override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                            return true
                        }

                        override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {

                        }
                    }
                    return
                }
            }

            is SurfaceView -> {
                // Surface 尚未创建时，等待创建后再开始预览
                if (!renderView.holder.surface.isValid) {
                    // Like the TextureView listener, surfaceCreated starts the preview only if a
                    // device is still stored when it runs.
                    renderView.holder.addCallback(object : android.view.SurfaceHolder.Callback {
                        override fun surfaceCreated(holder: android.view.SurfaceHolder) {
                            cameraDevice?.also {
                                setupCameraPreview(it)
                            }
                        }

                        override fun surfaceChanged(
                            holder: android.view.SurfaceHolder,
                            format: Int,
                            width: Int,
                            height: Int
                        ) {

                        }

                        override fun surfaceDestroyed(holder: android.view.SurfaceHolder) {

                        }
                    })
                    return
                }
            }
        }
        setupCameraPreview(camera)
    }

    @Synchronized
    override fun onDisconnected(camera: CameraDevice) {
        // The device is closed and stop clears cameraOpening, so a later config that has
        // requestOpen set reopens the camera.
        camera.close()
        stop()
    }

    @Synchronized
    override fun onError(camera: CameraDevice, error: Int) {
        // Errors are handled like disconnection: the device is closed and the state is marked not
        // open.
        camera.close()
        stop()
    }

    private fun setupCameraPreview(camera: CameraDevice) {
        val renderView = currentCameraState!!.cameraConfig.renderView
        // For a TextureView, the Surface wraps the texture after the view's transform and buffer
        // size have been fitted to the camera.
        val renderSurface = when (renderView) {
            is SurfaceView -> renderView.holder.surface
            is TextureView -> {
                Surface(getSurfaceTextureFitCamera(renderView, camera))
            }
            else -> {
                throw IllegalArgumentException("Unsupported render view type")
            }
        }
        // Any exception while building the request or creating the session stops the camera.
        runCatching {
            val captureRequestBuilder = camera.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)
            captureRequestBuilder.addTarget(renderSurface)

            captureRequestBuilder.set(
                CaptureRequest.CONTROL_MODE,
                CaptureRequest.CONTROL_MODE_AUTO
            )

            captureRequestBuilder.set(
                CaptureRequest.CONTROL_AF_MODE,
                CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO
            );

            // The autoexposure target FPS range is taken from the camera's own list.
            val fpsRange = getFpsRange(camera)
            captureRequestBuilder.set(
                CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE,
                fpsRange
            )
            // The session targets only the render surface. The request builder is captured here
            // and built when the session is configured.
            camera.createCaptureSession(
                listOf(renderSurface),
                object : CameraCaptureSession.StateCallback() {
                    override fun onConfigured(session: CameraCaptureSession) {
                        // The session is stored before the repeating request starts, so stop can
                        // call stopRepeating on it even if setRepeatingRequest fails.
                        cameraCaptureSession = session
                        runCatching {
                            session.setRepeatingRequest(
                                captureRequestBuilder.build(),
                                null,
                                cameraHandler
                            )
                        }.onFailure {
                            it.printStackTrace()
                            stop()
                        }
                    }

                    // Only the session reference is cleared here; the device stays open and
                    // cameraOpening stays true.
                    override fun onConfigureFailed(session: CameraCaptureSession) {
                        runCatching { session.stopRepeating() }
                        cameraCaptureSession = null
                    }
                },
                cameraHandler
            )
        }.onFailure {
            it.printStackTrace()
            stop()
        }
    }

    /**
     * Uses the last entry of the camera's available FPS ranges, in the order reported, and falls
     * back to 30–30 when the manager or the key is missing.
     */
    private fun getFpsRange(camera: CameraDevice): Range<Int> {
        return cameraManager
            ?.getCameraCharacteristics(camera.id)
            ?.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES)
            ?.last()
            ?: Range(30, 30)
    }

    /**
     * 根据目标预览尺寸配置 size
     * @param textureView TextureView
     * @return SurfaceTexture
     */
    private fun getSurfaceTextureFitCamera(textureView: TextureView, camera: CameraDevice): SurfaceTexture? {
        // Builds a scale and rotation matrix for the TextureView from the display rotation, the
        // sensor orientation and the chosen camera size, then sizes the texture's buffer to match.
        val windowManager = currentCameraState!!.cameraConfig.context
            .getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val rotation = display.rotation // 当前设备方向，Surface.ROTATION_0 ~ ROTATION_270
        // Converts the Surface rotation constant into degrees; any unknown value counts as 0.
        var screenSwappedDegree = when (rotation) {
            Surface.ROTATION_0 -> 0
            Surface.ROTATION_90 -> 90
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> 270
            else -> 0
        }

        val screenSize = Size(textureView.width, textureView.height)
        val cameraSize = Size(currentCameraState!!.cameraWidth, currentCameraState!!.cameraHeight)
        val characteristics = cameraManager!!.getCameraCharacteristics(camera.id)
        val sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION) ?: 0
        // isSwapped is true when the sensor-relative rotation is 90 or 270. Example: a back camera
        // with sensor 90 and display rotation 0 gives (90 + 0 + 360) % 360 = 90, so it is swapped.
        val isSwapped = computeRelativeRotation(characteristics, screenSwappedDegree) % 180 != 0

        val previewScaleX: Float
        val previewScaleY: Float
        // This reads as (sensorOrientation == 0) != isSwapped. Example: sensor 90, swapped, view
        // 1080x1920, camera 1920x1080 gives scaleX = 1080/1080 = 1 and scaleY = 1920/1920 = 1.
        if (sensorOrientation == 0 != isSwapped) {
            previewScaleX = screenSize.width.toFloat() / cameraSize.height
            previewScaleY = screenSize.height.toFloat() / cameraSize.width
        } else {
            previewScaleX = screenSize.width.toFloat() / cameraSize.width
            previewScaleY = screenSize.height.toFloat() / cameraSize.height
        }
        // The larger of the two ratios is used, so the preview fills the view on both axes.
        val scaleToFix = max(previewScaleX, previewScaleY)
        val centerX = textureView.width / 2f
        val centerY = textureView.height / 2f

        var scaleFactorX: Float = 1f
        var scaleFactorY: Float = 1f
        // Continuing the portrait example, both factors are (1/1)*1 = 1 and the rotation is 0, so
        // the matrix is the identity.
        if (isSwapped) {
            scaleFactorX = (1 / previewScaleX) * scaleToFix
            scaleFactorY = (1 / previewScaleY) * scaleToFix
        } else {
            // Example: display rotation 90, back sensor 90 gives a relative rotation of 180, which
            // is not swapped. With view 1920x1080 and camera 1920x1080, scaleX = scaleY = 1, so
            // the factors are 1080/1920 = 0.5625 and 1920/1080 ≈ 1.78, and the result is then
            // rotated by -90.
            scaleFactorX = ((screenSize.height.toFloat() / screenSize.width) / previewScaleY *
                    scaleToFix)
            scaleFactorY = ((screenSize.width.toFloat() / screenSize.height) / previewScaleX *
                    scaleToFix)
        }

        // The scale is applied about the view's center, and the rotation undoes the display
        // rotation about the same center.
        val matrix = Matrix().apply {
            setScale(scaleFactorX, scaleFactorY, centerX, centerY)
            postRotate(
                -screenSwappedDegree.toFloat(),
                centerX,
                centerY
            )
        }
        textureView.setTransform(matrix)

        // May return null when the texture is not ready. The buffer is sized to the chosen camera
        // size, not to the view's size.
        val surfaceTexture = textureView.surfaceTexture
        surfaceTexture?.setDefaultBufferSize(cameraSize.width, cameraSize.height)
        return surfaceTexture
    }

    /**
     * Adding 360 before the modulo keeps the result in 0..359. Example: a front camera with sensor
     * 270 and rotation 90 gives (270 - 90 + 360) % 360 = 180.
     */
    private fun computeRelativeRotation(cameraCharacteristics: CameraCharacteristics, surfaceRotationDegrees: Int): Int {
        val sensorOrientationDegrees: Int = cameraCharacteristics.get(CameraCharacteristics.SENSOR_ORIENTATION) ?: 0
        val sign =
            if (cameraCharacteristics.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_FRONT) 1 else -1
        // Reverse device orientation for back-facing cameras.
        return (sensorOrientationDegrees - surfaceRotationDegrees * sign + 360) % 360
    }

}

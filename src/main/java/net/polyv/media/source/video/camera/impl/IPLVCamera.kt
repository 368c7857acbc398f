/*
 * Camera operations driven by config changes, with a lazily built singleton chosen by Android SDK
 * level.
 */
package net.polyv.media.source.video.camera.impl

import android.os.Build
import net.polyv.media.source.video.camera.vo.CameraConfig

/**
 * 相机设备能力接口
 */
interface IPLVCamera {
    companion object {
        /** 当前设备能力单例  */
        val instance: IPLVCamera by lazy {
            // API 21 (Lollipop) and newer get PLVCamera2; older devices get PLVCamera1.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) PLVCamera2()
            else PLVCamera1()
        }
    }

    /** 相机配置发生变化调用这个函数  */
    fun onCameraConfigChanged(newCameraConfig: CameraConfig)

    /** 销毁  */
    fun destroy()
}

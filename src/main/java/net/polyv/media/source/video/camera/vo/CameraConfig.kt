/*
 * Holds immutable camera settings, created through the nested Builder. The builder defaults to
 * 1280x720, the front lens, no render view and requestOpen false. Setters return the builder so
 * they can be chained before build().
 */
package net.polyv.media.source.video.camera.vo

import android.content.Context
import android.view.View

/**
 * Desc:  摄像头配置信息
 */
data class CameraConfig(
    val context: Context,

    val width: Int,

    val height: Int,

    val facing: CameraFacing,

    val renderView: View?,

    /**
     * 请求重启 Camera
     */
    val requestOpen: Boolean,

    ){
    class Builder {
        private var context: Context? = null

        private var width: Int = DEFAULT_WIDTH

        private var height: Int = DEFAULT_HEIGHT

        private var facing: CameraFacing = DEFAULT_FACING

        private var renderView: View? = null

        private var requestOpen: Boolean = false

        /**
         * Keeps only the application context, so the config does not retain an Activity or other
         * short-lived context passed in.
         */
        fun context(context: Context) = apply { this.context = context.applicationContext }

        /**
         * Stored as given, with no range or positivity checks.
         */
        fun size(width: Int, height: Int) = apply { this.width = width; this.height = height }

        fun facing(facing: CameraFacing) = apply { this.facing = facing }

        fun renderView(renderView: View?) = apply { this.renderView = renderView }

        fun requestOpen(requestOpen: Boolean) = apply { this.requestOpen = requestOpen }

        /**
         * Throws IllegalArgumentException if context() was never called.
         */
        fun build() = CameraConfig(
            context = requireNotNull(context), width = width, height = height,
            facing = facing, renderView = renderView, requestOpen = requestOpen
        )
    }

    companion object {
        const val DEFAULT_WIDTH = 1280

        const val DEFAULT_HEIGHT = 720

        val DEFAULT_FACING = CameraFacing.FRONT
    }
}

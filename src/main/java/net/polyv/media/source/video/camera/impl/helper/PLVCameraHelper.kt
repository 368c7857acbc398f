/*
 * Picks the supported camera resolution closest to a requested one. Both overloads convert a
 * Camera1 or camera2 size list into the local Size type and pass it to findBestSize. They then map
 * the result back by list index to return the original platform object.
 */
package net.polyv.media.source.video.camera.impl.helper

import android.hardware.Camera
import kotlin.math.abs

/**
 * Desc: 摄像头相机工具
 */
object PLVCameraHelper {

    data class Size(val width: Int, val height: Int)

    /**
     * First pass keeps sizes whose aspect ratio is within 0.01 of the preferred one, and picks the
     * nearest height among them. For a preferred 1280x720 (≈1.778) and [1920x1080, 640x480,
     * 1280x720], 640x480 (1.333) is skipped and 1280x720 wins with a height gap of 0. Strict <
     * keeps the earlier of tied sizes.
     */
    fun findBestSize(preferSize: Size, supportSizes: List<Size>): Size {
        val preferRatio = preferSize.width.toFloat() / preferSize.height.toFloat()
        var bestSize: Size? = null
        var rangeOfHeight = Float.MAX_VALUE
        supportSizes.forEach { targetSize ->
            val targetRatio = targetSize.width.toFloat() / targetSize.height.toFloat()
            val ratioGap = abs(targetRatio - preferRatio)
            if (ratioGap <= 0.01 && abs(targetSize.height - preferSize.height) < rangeOfHeight) {
                bestSize = targetSize
                rangeOfHeight = abs(targetSize.height - preferSize.height).toFloat()
            }
        }
        /**
         * No ratio match, so choose by nearest height alone.
         */
        if (bestSize == null) {
            supportSizes.forEach { targetSize ->
                if (abs(targetSize.height - preferSize.height) < rangeOfHeight) {
                    bestSize = targetSize
                    rangeOfHeight = abs(targetSize.height - preferSize.height).toFloat()
                }
            }
        }
        /**
         * An empty supportSizes leaves bestSize null and throws here.
         */
        return bestSize!!
    }

    /**
     * 从列表中选取合适的分辨率
     */
    fun findBestSizeFor(sizes: List<Camera.Size>, width: Int, height: Int): Camera.Size {
        val size = sizes.map { Size(it.width, it.height) }
        val preferSize = Size(width, height)
        // indexOf uses data-class equality, so duplicate dimensions resolve to the first match;
        // map keeps order, so the index is valid in sizes.
        val bestIndex = size.indexOf(findBestSize(preferSize, size))
        return sizes[bestIndex]
    }

    fun findBestSizeFor(sizes: Array<android.util.Size>, width: Int, height: Int): android.util.Size {
        val size = sizes.map { Size(it.width, it.height) }
        val preferSize = Size(width, height)
        val bestIndex = size.indexOf(findBestSize(preferSize, size))
        return sizes[bestIndex]
    }

}

/*
 * Snapshot of a camera session: its config, id, index, chosen resolution and flags.
 */
package net.polyv.media.source.video.camera.vo

data class CameraState(
    val cameraConfig: CameraConfig,

    val cameraId: String,

    val cameraIndex: Int,

    val cameraWidth: Int,

    val cameraHeight: Int,

    val cameraOpening: Boolean,

    val needUpdateCamera: Boolean = false
)

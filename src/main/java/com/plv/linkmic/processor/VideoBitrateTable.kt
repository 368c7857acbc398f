/*
 * Maps sixteen PLVVideoDimensionBitrate keys to the frame rate, resolution, realBitrate and GOP of
 * that quality level. The keys form four tiers, each in 16:9 and 4:3 at 15 and 30 fps.
 */
package com.plv.linkmic.processor

/**
 * 视频码率表
 */
object VideoBitrateTable {
    /**
     * In each tier the 4:3 entry keeps the height and cuts the width to three quarters, e.g.
     * 640x360 becomes 480x360. The 30 fps entry has a higher realBitrate than the 15 fps one, and
     * every GOP is 2.
     */
    private val bitrateTable: Map<PLVVideoDimensionBitrate, BitrateData> = mapOf(
        //标清
        Pair(PLVVideoDimensionBitrate.BITRATE_STANDARD_16_9_15FPS, BitrateData(15,320,180,400,2)),
        Pair(PLVVideoDimensionBitrate.BITRATE_STANDARD_16_9_30FPS, BitrateData(30,320,180,600,2)),
        Pair(PLVVideoDimensionBitrate.BITRATE_STANDARD_4_3_15FPS, BitrateData(15,240,180,250,2)),
        Pair(PLVVideoDimensionBitrate.BITRATE_STANDARD_4_3_30FPS, BitrateData(30,240,180,380,2)),

        //高清
        Pair(PLVVideoDimensionBitrate.BITRATE_HIGH_16_9_15FPS, BitrateData(15,640,360,900,2)),
        Pair(PLVVideoDimensionBitrate.BITRATE_HIGH_16_9_30FPS, BitrateData(30,640,360,1200,2)),
        Pair(PLVVideoDimensionBitrate.BITRATE_HIGH_4_3_15FPS, BitrateData(15,480,360,640,2)),
        Pair(PLVVideoDimensionBitrate.BITRATE_HIGH_4_3_30FPS, BitrateData(30,480,360,980,2)),

        //超清
        Pair(PLVVideoDimensionBitrate.BITRATE_SUPER_16_9_15FPS, BitrateData(15,1280,720,2260,2)),
        Pair(PLVVideoDimensionBitrate.BITRATE_SUPER_16_9_30FPS, BitrateData(30,1280,720,3420,2)),
        Pair(PLVVideoDimensionBitrate.BITRATE_SUPER_4_3_15FPS, BitrateData(15,960,720,1820,2)),
        Pair(PLVVideoDimensionBitrate.BITRATE_SUPER_4_3_30FPS, BitrateData(30,960,720,2760,2)),

        //超高清
        Pair(PLVVideoDimensionBitrate.BITRATE_SUPER_HIGH_16_9_15FPS_1080, BitrateData(15,1920,1080,4160,2)),
        Pair(PLVVideoDimensionBitrate.BITRATE_SUPER_HIGH_16_9_30FPS_1080, BitrateData(30,1920,1080,6300,2)),
        Pair(PLVVideoDimensionBitrate.BITRATE_SUPER_HIGH_4_3_15FPS_1080, BitrateData(15,1440,1080,3620,2)),
        Pair(PLVVideoDimensionBitrate.BITRATE_SUPER_HIGH_4_3_30FPS_1080, BitrateData(30,1440,1080,5520,2))
    )

    @JvmStatic
    fun getBitrateTable(): Map<PLVVideoDimensionBitrate, BitrateData> {
        return bitrateTable
    }
}

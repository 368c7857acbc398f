/*
 * Maps a preference string from the server to one of two strategies for lowering the pushed
 * stream: keep picture quality or keep playback smooth.
 */
package com.plv.linkmic.model

/**
 * 直播时推流画质优先or流畅优先
 * 该配置关乎推流时画面降级的优先级策略
 */
enum class PLVPushDowngradePreference(private val serverName: String) {
    /**
     * 画质优先
     */
    PREFER_BETTER_QUALITY("PREFER_BETTER_QUALITY"),
    /**
     * 流畅优先
     */
    PREFER_BETTER_FLUENCY("PREFER_BETTER_FLUENCY");

    companion object {
        @JvmStatic
        fun matchServerName(serverName: String?): PLVPushDowngradePreference? {
            // Checks the constants in declaration order for an exact, case-sensitive name match; a
            // null or unknown string returns null.
            values().forEach {
                if (it.serverName == serverName) return it
            }
            return null
        }

        @JvmStatic
        fun matchServerNameOrDefault(serverName: String?, defaultValue: PLVPushDowngradePreference) =
            matchServerName(serverName) ?: defaultValue
    }
}

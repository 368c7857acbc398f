/*
 * Builds a statistics record with the base value "download" and an event name supplied by the
 * caller.
 */
package com.easefun.polyvsdk.vo.log

class PLVStatisticsLocalVideoMigrate : PolyvStatisticsBase {
    /**
     * 塞参数
     *
     */
    constructor(event: String) : super("download") {
        setEvent(event)
    }

    companion object {
        const val EVENT_MIGRATE_2_19 = "localVideoMigrate2.19"
    }
}

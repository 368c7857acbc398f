package com.plv.linkmic.processor

//画质等级表中的一项
data class BitrateData(
    val frameRate: Int,
    val width: Int,
    val height: Int,
    val realBitrate: Int,
    val videoGop: Int
)

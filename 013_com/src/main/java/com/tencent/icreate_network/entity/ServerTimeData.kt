package com.tencent.icreate_network.entity

/**
 * description：请求返回时间信息
 */
data class ServerTimeData(
    val t: Long = 0L
)

package com.bilibili.lib.neuron.internal.policy

import androidx.annotation.Keep

/**
 * 动态策略实体类
 */
@Keep
data class PolicyConfig(
    var logId: String = "",
    var eventId: String = "",
    var policy: Int = 0
)

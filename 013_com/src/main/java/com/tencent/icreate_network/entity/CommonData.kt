/*
 * Generic server reply model; its numeric fields default to ERROR, so an instance built without
 * them reads as a failure.
 */
package com.tencent.icreate_network.entity

const val SUCCESS = 0
const val ERROR = -1

/**
 * description：公共模型
 */
data class CommonData(
    val code: Int = ERROR,
    val status: Int = ERROR,
    val result: Int = ERROR,
    val msg: String = "",
    val error_msg: String = "",
    val data: Any? = null
)

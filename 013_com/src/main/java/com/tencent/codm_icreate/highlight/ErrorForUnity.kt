/*
 * Pairs an integer error code with its message as one immutable value.
 */
package com.tencent.codm_icreate.highlight

data class ErrorForUnity(
    val code: Int,
    val message: String
)

/*
 * Holds a Long duration and Int height, orientation and width, with @Keep guarding it from
 * shrinking.
 */
package com.tencent.codm_icreate.share

import androidx.annotation.Keep

@Keep
data class DzExtraInfoContent(
    var duration: Long,
    var height: Int,
    var orientation: Int,
    var width: Int
)

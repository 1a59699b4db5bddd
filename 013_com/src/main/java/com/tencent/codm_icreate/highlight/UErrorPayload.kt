/*
 * Identified error payload; toJson returns an empty string when serialization yields null.
 */
package com.tencent.codm_icreate.highlight

import com.tencent.videocut.utils.GsonUtils

data class UErrorPayload(
    val identifier: String,
    val code: Int,
    val errorString: String,
) {
    fun toJson() = GsonUtils.obj2Json(this) ?: ""
}

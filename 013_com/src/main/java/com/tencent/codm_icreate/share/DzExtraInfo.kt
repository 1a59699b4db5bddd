/*
 * Holds seven mutable string fields as a data class, and @Keep stops code shrinking from removing
 * or renaming it.
 */
package com.tencent.codm_icreate.share

import androidx.annotation.Keep

@Keep
data class DzExtraInfo(
    var appid: String,
    var content: String,
    var extInfo: String,
    var gopenid: String,
    var partition: String,
    var roleID: String,
    var text: String
)

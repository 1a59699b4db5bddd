/*
 * Pairs non-null accountId and platform strings; @Keep exempts it from shrinking.
 */
package com.tencent.icreate_unity_share.entity

import androidx.annotation.Keep

@Keep
data class SharePlatformAccount(val accountId: String, val platform: String)

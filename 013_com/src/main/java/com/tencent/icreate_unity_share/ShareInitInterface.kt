/*
 * Supplies share settings as a ShareEntity and a cosInfo map.
 */
package com.tencent.icreate_unity_share

import com.tencent.icreate_unity_share.entity.ShareEntity

interface ShareInitInterface {
    fun shareInfo(): ShareEntity
    fun cosInfo(): Map<String, Any>
}

/*
 * Handles the close of the badge management web panel opened from the badge bar: it writes a debug
 * log and asks BadgeManager to refresh badge and reward info.
 */
package tencent.tmes.badge

import android.content.DialogInterface
import com.tencent.tme.log.TMELog
import tencent.tmes.badge.bean.BadgeManager

internal object BadgeBarDismissListener : DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface?) {
        TMELog.d("mBadgeBar updateBadgeAndRewardInfo is called")
        BadgeManager.updateBadgeAndRewardInfo()
    }
}

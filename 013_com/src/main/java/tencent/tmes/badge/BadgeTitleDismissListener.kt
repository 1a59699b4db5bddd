/*
 * Handles the close of the title management web panel and asks BadgeManager to refresh badge and
 * reward info.
 */
package tencent.tmes.badge

import android.content.DialogInterface
import tencent.tmes.badge.bean.BadgeManager

internal object BadgeTitleDismissListener : DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface?) {
        BadgeManager.updateBadgeAndRewardInfo()
    }
}

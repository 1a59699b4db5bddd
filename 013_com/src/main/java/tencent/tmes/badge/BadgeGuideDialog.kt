/*
 * Builds a dimmed guide dialog whose two buttons are configured from GlobalConfig JSON through
 * ButtonInfo and ButtonHelper, and loads its background from a URL supplied by BadgeManager. The
 * display report is sent from the constructor, so creating the dialog counts as a show even before
 * show() is called. Each close or button click is reported with its own code, then dismisses the
 * dialog.
 */
package tencent.tmes.badge

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import com.tencent.tga.common.button.ButtonHelper
import com.tencent.tga.common.button.ButtonInfo
import com.tencent.tga.common.widget.AsyncImageView
import com.tencent.tga.liveplugin.live.common.bean.GlobalConfig
import com.tencent.tga.liveplugin.live.player.PlayView
import com.tencent.tga.liveplugin.report.ReportManager
import com.tencent.tga.liveplugin.view.BaseDialog
import com.tencent.tga.livesdk.R
import tencent.tmes.badge.bean.BadgeManager

class BadgeGuideDialog(context: Context?) :
    BaseDialog(context, R.style.Dialog) {
    init {
        window?.setDimAmount(0.8f)
        setLayout(R.layout.tmes_dialog_badge_guide, null)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        findViewById<ImageView>(R.id.close_img).setOnClickListener {
            reportClickEvent("1")
            dismiss()
        }
        // The parsed info is nullable: apply runs only when it is non-null, and bindView receives
        // the value either way.
        val leftBtnInfo = ButtonInfo.parseFromJson(GlobalConfig.getString("badge_guide_left_button"))?.apply {
            dialog = this@BadgeGuideDialog
        }
        ButtonHelper.bindView(findViewById<ImageView>(R.id.badge_sure_img),leftBtnInfo){
            reportClickEvent("2")
            dismiss()
        }

        val rightBtnInfo = ButtonInfo.parseFromJson(GlobalConfig.getString("badge_guide_right_button"))?.apply {
            // Only the right button's info gets a dismiss listener, which refreshes badge and
            // reward data through BadgeManager.
            onDismissListener = DialogInterface.OnDismissListener {
                BadgeManager.updateBadgeAndRewardInfo()
            }
            dialog = this@BadgeGuideDialog
        }

        ButtonHelper.bindView(findViewById<ImageView>(R.id.badge_manager_img),rightBtnInfo){
            reportClickEvent("3")
            dismiss()
        }
        findViewById<AsyncImageView>(R.id.bg_img).run {
            val url = BadgeManager.getBadgeGuideBgUrl()
            displayImage(url)
        }

        ReportManager.getInstance().commonReportFun(
            "BadgePopUpShow",
            false, getScreenType()
        )

    }
    private fun getScreenType():String{
        return if(PlayView.isFullscreen()) "2" else {
            return "1"
        }
    }

    /**
     * Click codes are "1" for the close icon, "2" for the left button and "3" for the right
     * button. The screen type sent with them is "2" in fullscreen and "1" otherwise.
     */
    private fun reportClickEvent(click:String){
        ReportManager.getInstance()
            .commonReportFun("BadgePopUpClick", false
                ,getScreenType()
                ,click
            )
    }
}

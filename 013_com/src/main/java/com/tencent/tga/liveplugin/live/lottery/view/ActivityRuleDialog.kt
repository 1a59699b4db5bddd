/*
 * Dialog that shows an activity rule text under a title. Construction inflates the layout, binds
 * the close button to dismiss, and applies the shared LiveInfo fonts where they exist. Callers
 * then use show(rule, title), which fills both text views before the dialog appears. It also
 * implements the popup-scheduling listener, but its callback does nothing.
 */
package com.tencent.tga.liveplugin.live.lottery.view

import android.content.Context
import android.text.Spanned
import android.view.KeyEvent
import android.widget.ImageView
import android.widget.TextView
import com.tencent.tga.liveplugin.live.LiveInfo
import com.tencent.tga.liveplugin.live.PopupScheduleManager
import com.tencent.tga.liveplugin.view.BaseDialog
import com.tencent.tga.livesdk.R

/**
 * 活动规则弹窗
 */
class ActivityRuleDialog
/**
 * @param mContext 弹窗所在的上下文
 */
(private val mContext: Context) : BaseDialog(mContext, R.style.Dialog),
    PopupScheduleManager.IPopupShownListener {

    private var mBtnClose: ImageView? = null
    private var mRuleTV: TextView? = null
    private var mTitleTV: TextView? = null

    init {
        init()
    }

    /////////////////////////////////////////////////////////////////////////////////////
    //
    //帮定控件事件
    //
    ////////////////////////////////////////////////////////////////////////////////////

    private fun init() {
        setLayout(R.layout.tga_activity_rule_dialog, null)
        mBtnClose = findViewById(R.id.close)
        mTitleTV = findViewById(R.id.rule_title)
        mBtnClose?.setOnClickListener {
            dismiss()
        }

        mRuleTV = findViewById(R.id.activity_rule_text)

        // Each font is applied only when LiveInfo holds one; otherwise the layout's default
        // typeface stays.
        if (LiveInfo.mFont != null){
            mRuleTV?.typeface = LiveInfo.mFont
        }
        if (LiveInfo.mFontBold != null){
            mTitleTV?.typeface = LiveInfo.mFontBold
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    // Required by PopupScheduleManager.IPopupShownListener and left empty, so this callback has no
    // effect on the dialog.
    override fun canShown() {

    }

    /**
     * 设置规则内容和标题后显示弹窗
     */
    fun show(rule: Spanned?, title: String) {
        // The texts are set before show() so the dialog first appears with the content of this
        // call. A null rule is passed straight to the TextView.
        mRuleTV?.text = rule
        mTitleTV?.text = title
        show()
    }

    override fun show() {
		super.show()
    }

    companion object {
        private const val TAG = "ActivityRuleDialog"
    }

}

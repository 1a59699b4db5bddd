/*
 * A dimmed modal dialog shows an Instruction's message, highlighting the text between "#&#"
 * markers, and records the instruction's type. The init block inflates the layout, dims the
 * window, hides the bottom bar, wires the buttons and swallows back presses. show() displays the
 * dialog and then calls update(), which fills the text, stores alertType and sends an exposure
 * report. The confirm and close buttons both dismiss the dialog. They call onConfirmListener only
 * when the stored alertType is the logout type, so their effect depends on the most recent
 * update().
 */
package com.tencent.tga.liveplugin.live.common.views

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.tencent.tga.liveplugin.base.utils.logD
import com.tencent.tga.liveplugin.live.LiveInfo
import com.tencent.tga.liveplugin.live.addction.bean.Instruction
import com.tencent.tga.liveplugin.report.ReportManager
import com.tencent.tga.liveplugin.view.BaseDialog
import com.tencent.tga.livesdk.R

class AddictionFinishAlertDialog(mContext: Context?) : BaseDialog(mContext, R.style.Dialog) {

    /**
     * Values compared with Instruction.type; the button handlers check only
     * InstructionType_Logout.
     */
    companion object {
        const val InstructionType_Tips = 1 // 提示
        const val InstructionType_Logout = 2 // 下线
    }


    /**
     * Runs after the dialog is dismissed, and only for the logout type; if it is null, the buttons
     * just dismiss.
     */
    var onConfirmListener: (() -> Unit)? = null

    /**
     * Stays 0 until the first update(), so before then neither button calls onConfirmListener.
     */
    var alertType: Int = 0 // 弹窗类型

    lateinit var mContent: TextView
    lateinit var mConfirm: Button
    lateinit var mClose: ImageView

    init {
        setLayout(R.layout.tga_dialog_addction_alert, null)
        val params = window?.attributes
        params?.dimAmount = 0.8F
        window?.attributes = params
        window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        setHideBottomBar()
        initView()

        // Returning true for KEYCODE_BACK consumes back presses, leaving the two buttons as the
        // way out; other keys keep their default handling.
        setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return@setOnKeyListener true
            }

            return@setOnKeyListener false
        }

    }

    private fun initView() {
        mContent = findViewById(R.id.content)

        mConfirm = findViewById(R.id.confirm_btn)
        mConfirm.setOnClickListener {
            dismiss()
            if (InstructionType_Logout == alertType) {
                onConfirmListener?.invoke()
            }
        }

        mClose = findViewById(R.id.close)
        mClose.setOnClickListener {
            dismiss()
            if (InstructionType_Logout == alertType) {
                onConfirmListener?.invoke()
            }
        }


    }

    fun show(instruction: Instruction) {
        // The dialog is shown before its text is set; update() can also be called alone to refresh
        // a dialog that is already visible.
        super.show()

        update(instruction)
    }

    fun update(instruction: Instruction) {

        val whole = instruction.msg

        // Both indices are taken from the original string, before the markers are removed.
        val firstIndex = whole.indexOf("#&#")
        val lastIndex = whole.lastIndexOf("#&#")
        logD("firstIndex : $firstIndex, lastIndex: $lastIndex, whole : $whole")
        val spannable =
            SpannableStringBuilder(whole.replace("#&#".toRegex(), ""))


        // With one marker, firstIndex equals lastIndex and nothing is highlighted. For
        // "ab#&#cd#&#e" the indices are 2 and 7, the stripped text is "abcde", and the span 2..4
        // covers "cd".
        if (firstIndex != -1 && lastIndex >= firstIndex + 3) {
            // 高亮两个 #&# 标记之间的文字；去掉第一个标记后，结束位置前移 3
            spannable.setSpan(
                ForegroundColorSpan(Color.parseColor("#FAE655")),
                firstIndex,
                lastIndex - 3,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        mContent.text = spannable


        // The type is stored on every update, so the buttons always act on the latest instruction;
        // the exposure report below sends the room id together with this type.
        alertType = instruction.type


        //曝光上报
        ReportManager.getInstance().commonReportFun(
            "MinorsProtectionPanelShow",
            false,
            *arrayOf(LiveInfo.mRoomId, alertType.toString())
        )
    }


}

/*
 * Reports a viewer's watch time to a server and shows the server's protection instructions in a
 * dialog. init sends an enter report and creates the Handler that later requests use to schedule
 * themselves. Each successful non-exit response sets the next heartbeat delay, posts that
 * heartbeat and hands the response to handleRsp. onStop and onRestart pause and resume the
 * heartbeat chain, and release sends the exit report and tears everything down, so init must run
 * first.
 */
package com.tencent.tga.liveplugin.live.addction

import android.content.Context
import com.tencent.tga.liveplugin.base.utils.logD
import com.tencent.tga.liveplugin.base.utils.logE
import com.tencent.tga.liveplugin.live.LiveInfo
import com.tencent.tga.liveplugin.live.addction.bean.AddictionBean
import com.tencent.tga.liveplugin.live.common.bean.Globals
import com.tencent.tga.liveplugin.live.common.views.AddictionFinishAlertDialog
import com.tencent.tga.liveplugin.live.http.HttpRepos
import com.tencent.tga.liveplugin.report.ReportManager
import com.tencent.tga.livesdk.util.softValue

class AddictionReportManager {


    companion object {
        const val TAG = "AddictionReport"

        //上报类型
        const val TYPE_ENTER = 11  //进入房间
        const val TYPE_EXIT = 13 //离开
        const val TYPE_HEARBEAT = 12

    }


    /**
     * Created on the first instruction and then reused, so later instructions update the dialog
     * already on screen rather than opening a second one.
     */
    var mDialog:AddictionFinishAlertDialog?= null

    //开关
    var addictionSwitch = false

    //上报间隔
    var reportInterval = 5 * 60  //上报间隔 单位秒
    //离开时的时间
    var exitInterval = 0L  //观看时长 单位毫秒

    /**
     * Built only when the switch is on, so every postDelayed call is skipped while this is null.
     */
    private var mHandler: android.os.Handler? = null

    /**
     * Invoked after the user confirms an instruction, or when a type-2 instruction auto-confirms.
     */
    var finishCallback:OnActivityfinishCallback ?= null

    fun init(context: Context, addictionSwitch: Boolean) {
        this.addictionSwitch = addictionSwitch
        this@AddictionReportManager.logD("hope switch : $addictionSwitch")
        if(!addictionSwitch){
            return
        }

        // The no-argument Handler binds to the looper of the thread calling init.
        mHandler = android.os.Handler()
        //先触发一次 上报
        doReport(context, TYPE_ENTER)
    }

    fun doReport(context: Context, type: Int) {
        this@AddictionReportManager.logD("AddictionReport doReport type is $type")
        if (type == TYPE_EXIT) {
            // exitInterval holds the start timestamp of the current period here; on exit it is
            // turned into elapsed milliseconds since the last successful non-exit report, or 0 if none succeeded.
            exitInterval = if (exitInterval > 0L) (System.currentTimeMillis() - exitInterval) else 0L
        }
        // Heartbeats send the interval just waited, and exit sends whole elapsed seconds (90500 ms
        // gives 90). Enter sends 0.
        var timespan: Int = when (type) {
            TYPE_HEARBEAT -> {
                reportInterval
            }
            TYPE_EXIT -> {
                (exitInterval / 1000).toInt()
            }
            else -> {
                0
            }
        }

        HttpRepos.reportCodmJudgeTiming()
            .addJsonParam("fact_type", type)
            .addJsonParam("duration", timespan)
            .addJsonParam("adult_type", Globals.gameBean.greetType)
            .success {
                val bean = AddictionBean.fromJson(it)
                if (bean != null) {
                    // A next_timespan of zero or less falls back to 300 seconds.
                    reportInterval = if (bean.next_timespan > 0) bean.next_timespan else 5 * 60
                    // Exit responses neither reschedule nor show a dialog. Only a successful parse
                    // reaches this point, so a failed heartbeat ends the chain.
                    if (type != TYPE_EXIT) {
                        exitInterval = System.currentTimeMillis()
                        mHandler?.postDelayed({ doReport(context, TYPE_HEARBEAT) }, reportInterval * 1000L)
                        handleRsp(context, bean)
                    }
                }

            }
            .post()


    }

    /**
     * Only the first instruction is used, and a null or empty list does nothing.
     */
    fun handleRsp(context: Context, bean: AddictionBean) {
        val list = bean.instructions
        if (list != null && list.size > 0) {
            val instruction = list[0]

            if(mDialog ==null){
                mDialog = AddictionFinishAlertDialog(context)
            }

            mDialog?.let {
                // The listener is replaced on every call so it captures the current bean's trace
                // id and rule name.
                it.onConfirmListener = {
                    try {
                        it.logD("onConfirmListener invoke")
                        doReportExcute(context, bean.traceid, instruction.rule_name)
                        finishCallback?.onFinish()
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }

                if(it.isShowing){
                    it.update(instruction)
                }else{
                    it.show(instruction)
                }

                // Type 2 confirms on its own after 5 seconds unless onStop or release clears the
                // handler first.
                if(instruction.type ==2){
                    it.logD("auto quit")
                    mHandler?.postDelayed(Runnable { it.onConfirmListener?.invoke() },5000)
                }

            }

        }
    }

    fun doReportExcute(context: Context, traceId: String?, ruleName: String?) {
        this@AddictionReportManager.logD("AddictionReport doReportExcute")
        HttpRepos.reportCodmExecute().addJsonParam("rule_name", ruleName.softValue).addJsonParam("traceid", traceId.softValue).post()

        // Also logs a panel-show event tagged with the current room id.
        ReportManager.getInstance().commonReportFun("MinorsProtectionPanelShow", false, LiveInfo.mRoomId, 2.toString())
    }

    fun onStop(){
        this@AddictionReportManager.logD("onStop")
        if(!addictionSwitch){
            return
        }
        // Clears every pending post, including the heartbeat and any auto-confirm.
        mHandler?.removeCallbacksAndMessages(null)
    }

    fun onRestart(context: Context){
        this@AddictionReportManager.logD("onRestart")
        if(!addictionSwitch){
            return
        }
        // Resumes with the last interval the server set, not an immediate report.
        mHandler?.postDelayed({ doReport(context, TYPE_HEARBEAT) }, reportInterval * 1000L)
    }


    fun release(context: Context) {
        this@AddictionReportManager.logD("AddictionReport release")
        try {
            if(!addictionSwitch){
                return
            }

            // Sent before the handler is cleared because the exit duration comes from the period
            // start stored in exitInterval.
            doReport(context, TYPE_EXIT)
            mHandler?.removeCallbacksAndMessages(null)
            mHandler = null
            finishCallback = null
            mDialog?.dismiss()
            mDialog = null
        } catch (e: Exception) {
            this@AddictionReportManager.logE(
                "AddictionReport release异常 ：${e.message}"
            )
        }

    }


    interface OnActivityfinishCallback {
         fun onFinish()
     }
}

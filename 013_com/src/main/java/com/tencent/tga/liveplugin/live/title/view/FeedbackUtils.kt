/*
 * Opens the user feedback page. It reads the feed_back_schema config value, sends a feedback
 * report, and passes the value to SchemaDispatcher with the activity only when the value is
 * non-empty.
 */
package com.tencent.tga.liveplugin.live.title.view

import android.app.Activity
import android.graphics.Typeface
import android.text.TextUtils
import com.tencent.tga.liveplugin.base.util.SchemaDispatcher
import com.tencent.tga.liveplugin.live.common.bean.GlobalConfig
import com.tencent.tga.liveplugin.report.ReportManager

object FeedbackUtils {
    @JvmStatic
    fun launchFeedBack(activity: Activity?, font: Typeface?, source: Int) {
        var feedbackUrl: String? = null
        try {
            feedbackUrl = GlobalConfig.getString("feed_back_schema")
            ReportManager.getInstance().report_TVUserFeedback(ReportManager.TV_TO_FEEDBACK)
            // The report above is sent even when no schema is configured. The font and source
            // parameters are not read in this method.
            if (!TextUtils.isEmpty(feedbackUrl)) {
                SchemaDispatcher.dispatcherSchema(activity, feedbackUrl)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/*
 * Turns a server-issued log report task into a log upload. parseUploadLogTaskInfo reads the task
 * string from a config JSON, and handleLogReportTask checks the global switch and parses out the
 * report id and time window. postGetTicket then requests an upload ticket and hands the returned
 * data to LogUploadManager.uploadLog with the same window. postLogCallback is the return path the
 * upload code uses to report the outcome for a report id.
 */
package com.tencent.tmes.log;

import android.text.TextUtils;

import com.tencent.tga.liveplugin.base.utils.LOGExpandKt;
import com.tencent.tga.liveplugin.live.common.bean.GlobalConfig;
import com.tencent.tga.liveplugin.live.http.HttpRepos;
import com.tencent.tga.liveplugin.util.TextUtil;
import com.tencent.tme.log.TMELog;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpLogBiz {
    private static final String TAG = "HttpLogBiz";

    /**
     * 后台配置的下发json参数名称
     */
    private static final String LOG_REPORT_TASK_INFO = "log_report_task_info";

    /**
     * field-‘ log_report_task_info ’后台下行的taskInfo对应json key的字段，
     * 客户端接收到这里的参数，才会把客户端信息上报上去
     */
    public static void parseUploadLogTaskInfo(JSONObject jsonObject) {
        // optString gives an empty string when the key is absent, and handleLogReportTask treats
        // that as no task.
        String taskInfo = jsonObject.optString(LOG_REPORT_TASK_INFO);
        LOGExpandKt.printDebugLog(TAG, "parseUploadLogTaskInfo :" + taskInfo);
        handleLogReportTask(taskInfo);
    }

    private static void handleLogReportTask(String taskInfo) {
        // Only a switch value of exactly 1 enables reporting; any other value, including an unset
        // one, stops here before the task is parsed.
        int logReportTaskSwitch = GlobalConfig.getInt("log_report_task_switch");
        if (logReportTaskSwitch != 1) {
            TMELog.d(TAG, "logReportTaskSwitch is off");
            return;
        }
        if (!TextUtils.isEmpty(taskInfo)) {
            try {
                JSONObject jsonObject = new JSONObject(taskInfo);
                String reportLogId = jsonObject.optString("report_log_id");
                String logStartTime = jsonObject.optString("log_start_time");
                String logEndTime = jsonObject.optString("log_end_time");
                // Start and end times are passed on unchanged, and LogUploadManager later parses
                // them as yyyyMMdd dates.
                postGetTicket(reportLogId, logStartTime, logEndTime);
            } catch (JSONException e) {
                TMELog.e(TAG, e.getLocalizedMessage());
            }
        }
    }

    public static void postGetTicket(String reportLogId, String logStartTime, String logEndTime) {
        LOGExpandKt.printDebugLog(TAG, "postGetTicket reportLogId:" + reportLogId + ",logStartTime:" + logStartTime + ",logEndTime:" + logEndTime);
        if (TextUtils.isEmpty(reportLogId)) return;
        HttpRepos.getLogReportTicket()
                .addJsonParam("report_log_id", reportLogId)
                .success(data -> LogUploadManager.getInstance().uploadLog(data, logStartTime, logEndTime))
                .post();
    }

    public static void postLogCallback(String reportLogId, String eTag, String msg, String location) {
        // Every field goes through safeStr. The success path sends an empty msg, while the error
        // path sends an empty e_tag and location with the reason in msg.
        HttpRepos.logReportCallBack()
                .addJsonParam("report_log_id", TextUtil.safeStr(reportLogId))
                .addJsonParam("e_tag", TextUtil.safeStr(eTag))
                .addJsonParam("msg", TextUtil.safeStr(msg))
                .addJsonParam("location", TextUtil.safeStr(location))
                .post();
    }
}

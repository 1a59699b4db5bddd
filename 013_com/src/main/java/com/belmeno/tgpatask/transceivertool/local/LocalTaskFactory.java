/*
 * Entry point for a local task given as raw JSON. It parses the text into a LocalTaskParam, gets a
 * fresh uuid and hands the task to the general or monitor executor according to its type. The game
 * side is told through the callback only on failure: a parse error or a non-SUCCESS result. On
 * success, nothing is sent from here.
 */
package com.belmeno.tgpatask.transceivertool.local;

import android.util.Log;

import com.belmeno.tgpatask.VmpCallback;
import com.belmeno.tgpatask.transceivertool.constant.ErrorCode;
import com.belmeno.tgpatask.transceivertool.json.LocalTaskParam;
import com.belmeno.tgpatask.transceivertool.util.CosSigUtil;
import com.belmeno.mgpa.toolkit.util.LogUtil;

import java.util.Locale;

import org.json.JSONObject;

public class LocalTaskFactory {
    public static void start2Execute(String rawData, VmpCallback customPipeCallback) {

        LocalTaskParam localParam = new LocalTaskParam();
        LocalTaskResult taskResult;

        // On a parse failure, localParam still goes to the report, so its cmd and type fields,
        // whatever parsing left there, end up in the message.
        if (localParam.parseJson(rawData)) {
            taskResult = executeTypeTask(localParam, customPipeCallback);
            if (taskResult.errorCode != ErrorCode.SUCCESS) {
                reportTaskExecuteResult2Game(taskResult, localParam, rawData, customPipeCallback);
            }
        } else {
            taskResult = new LocalTaskResult(ErrorCode.ERROR_PARAM_TASK_INVALID, "parse local task data to json error!");
            reportTaskExecuteResult2Game(taskResult, localParam, rawData, customPipeCallback);
        }
    }

    private static LocalTaskResult executeTypeTask(LocalTaskParam localParam, VmpCallback customPipeCallback) {
        LocalTaskResult localTaskResult;

        try {
            // One new uuid per task; the executors pass it on, and tasks put it in the report's
            // taskUuid.
            String uuid = CosSigUtil.getUUID();

            if (localParam.taskType == LocalTaskType.TASK) {
                LocalTaskGeneralExecutor localTaskGeneralExecutor = new LocalTaskGeneralExecutor(localParam, uuid, customPipeCallback);
                localTaskResult = localTaskGeneralExecutor.executeTask();
            } else if (localParam.taskType == LocalTaskType.MONITOR) {
                LocalTaskMonitorExecutor LocalTaskMonitorExecutor = new LocalTaskMonitorExecutor(localParam, uuid, customPipeCallback);
                localTaskResult = LocalTaskMonitorExecutor.executeTask();
            } else {
                localTaskResult = new LocalTaskResult(ErrorCode.ERROR_PARAM_TASK_INVALID, "check local task data type error! type: " + localParam.taskType.getType());
            }
        } catch (Throwable e) {
            LogUtil.i("ENQSDK", "call localTask exception");
            localTaskResult = new LocalTaskResult(ErrorCode.FAILED, "call localTask exception");
            e.printStackTrace();
        }

        return localTaskResult;
    }

    /**
     * Sends code, msg, the original raw text, cmd, type and an empty data object, wrapped under
     * localTaskApi as a JSON string rather than a nested object. Any exception while building or
     * sending is logged and swallowed.
     */
    private static void reportTaskExecuteResult2Game(LocalTaskResult taskResult, LocalTaskParam localParam, String paramOriginStr, VmpCallback customPipeCallback) {
        try {
            LogUtil.i("ENQSDK", String.format(Locale.ENGLISH, "call localTask done, errorCode=%d, %s", taskResult.errorCode.getKey(), taskResult.errorDesc));
            JSONObject jResult = new JSONObject();
            jResult.put("code", taskResult.errorCode);
            jResult.put("msg", taskResult.errorDesc);
            jResult.put("param", paramOriginStr);
            jResult.put("cmd", localParam.taskCMD);
            jResult.put("type", localParam.taskType);
            jResult.put("data", new JSONObject());

            JSONObject root = new JSONObject();
            root.put("localTaskApi", jResult.toString());

            customPipeCallback.notifySystemInfo(root.toString());
        } catch (Throwable e) {
            Log.e("ENQSDK", "make report data for game exception!");
            e.printStackTrace();
        }
    }
}

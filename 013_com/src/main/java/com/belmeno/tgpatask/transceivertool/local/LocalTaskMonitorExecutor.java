/*
 * Executor for tasks of type MONITOR, which covers starting and stopping the shared
 * NetLatencyMonitor. It applies the monitor switches from the control config, then runs the ping
 * action. It reports and returns the resulting code the same way as the general executor.
 */
package com.belmeno.tgpatask.transceivertool.local;

import com.belmeno.tgpatask.TransceiverManager;
import com.belmeno.tgpatask.VmpCallback;
import com.belmeno.tgpatask.transceivertool.constant.ErrorCode;
import com.belmeno.tgpatask.transceivertool.json.LocalTaskParam;
import com.belmeno.mgpa.toolkit.util.LogUtil;

import java.util.Locale;

public class LocalTaskMonitorExecutor extends LocalTaskBaseExecutor {

    public LocalTaskMonitorExecutor(LocalTaskParam localParam, String uuid, VmpCallback vmpCallback) {
        super(localParam, uuid, vmpCallback);
    }

    @Override
    public LocalTaskResult executeTask() {
        // When the switch is closed, the method returns at once with no cloud report.
        if (!TransceiverManager.getInstance().getControlConfig().getLocalMonitorAvailable()) {
            LogUtil.i("ENQSDK", "localMonitorApi 功能未打开");
            return new LocalTaskResult(ErrorCode.ERROR_CONFIG_FUNC_CLOSE, "config func is closed");
        }

        LocalTaskCMD cmdKey = mLocalParam.taskCMD;
        if (!TransceiverManager.getInstance().getControlConfig().getLocalMonitorFuncList().contains(cmdKey.getCMD())) {
            LogUtil.i("ENQSDK", String.format("localMonitorApi %s 功能未打开", cmdKey.getCMD()));
            return new LocalTaskResult(ErrorCode.ERROR_CONFIG_FUNC_CLOSE, "config is ok, but this func is closed");
        }

        // Stays ERROR_PARAM_TASK_INVALID for any other command, or for an action other than start
        // or stop.
        int invokeCode = ErrorCode.ERROR_PARAM_TASK_INVALID.getKey();
        switch (cmdKey) {
            // getByCMD never returns ICMP, so parsed "ping" tasks arrive as PING; ICMP shares the
            // same branch.
            case ICMP:
            case PING:
                String action = mLocalParam.action;
                // start hands over both the parameters and the callback. stop returns nothing, so
                // the code is set to 0 directly.
                if (action.compareToIgnoreCase("start") == 0) {
                    invokeCode = NetLatencyMonitor.getInstance().start(mLocalParam, mVmpCallback);
                } else if (action.compareToIgnoreCase("stop") == 0) {
                    NetLatencyMonitor.getInstance().stop();
                    invokeCode = 0;
                }
                break;
            default:
                break;
        }

        ErrorCode temp = ErrorCode.getByCode(invokeCode);
        LocalTaskResult localTaskResult = new LocalTaskResult(temp, String.format(Locale.ENGLISH, "invokeCode is %d", invokeCode));
        reportTaskExecuteResult2Cloud(localTaskResult);
        return localTaskResult;
    }
}

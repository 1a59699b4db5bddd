/*
 * Executor for tasks of type TASK. It checks two switches in the control config, then picks the
 * task class for the command and runs it. The integer code the task returns is mapped back to an
 * ErrorCode, reported to the cloud through the base class, and returned to LocalTaskFactory. The
 * factory tells the game only when that code is not SUCCESS.
 */
package com.belmeno.tgpatask.transceivertool.local;

import com.belmeno.tgpatask.TransceiverManager;
import com.belmeno.tgpatask.VmpCallback;
import com.belmeno.tgpatask.transceivertool.constant.ErrorCode;
import com.belmeno.tgpatask.transceivertool.json.LocalTaskParam;
import com.belmeno.mgpa.toolkit.util.LogUtil;

import java.util.Locale;

public class LocalTaskGeneralExecutor extends LocalTaskBaseExecutor {

    public LocalTaskGeneralExecutor(LocalTaskParam localParam, String uuid, VmpCallback vmpCallback) {
        super(localParam, uuid, vmpCallback);
    }

    @Override
    public LocalTaskResult executeTask() {
        // The global switch comes first; when it is closed, the method returns without any cloud
        // report.
        if (!TransceiverManager.getInstance().getControlConfig().getLocalTaskAvailable()) {
            LogUtil.i("ENQSDK", "localTaskApi 功能未打开");
            return new LocalTaskResult(ErrorCode.ERROR_CONFIG_FUNC_CLOSE, "config func is closed");
        }

        LocalTaskCMD cmdKey = mLocalParam.taskCMD;

        // The per-command list is matched by command string, so PING and ICMP share the "ping"
        // entry.
        if (!TransceiverManager.getInstance().getControlConfig().getLocalTaskFuncList().contains(cmdKey.getCMD())) {
            String logMsg = String.format("localTaskApi %s 功能未打开 , all fuc: %s", cmdKey.getCMD(), TransceiverManager.getInstance().getControlConfig().getLocalTaskFuncList().toString());
            LogUtil.i("ENQSDK", logMsg);
            return new LocalTaskResult(ErrorCode.ERROR_CONFIG_FUNC_CLOSE, "config is ok, but this func is closed.");
        }

        // Stays ERROR_PARAM_TASK_INVALID for commands with no case here, such as UNKNOWN and ICMP.
        // It also stays so for a QOS action other than start or stop.
        int invokeCode = ErrorCode.ERROR_PARAM_TASK_INVALID.getKey();
        switch (cmdKey) {
            case LOG:
                // Each case builds a new task object. Tasks such as LocalDns only queue work, so
                // the code here tells whether the task started, not how it ended.
                ILocalTask uploadFile = new UploadFile();
                invokeCode = uploadFile.exceuteLocalTask(mLocalParam, mUuid, mVmpCallback);
                break;
            case TAPD:
                ILocalTask uploadTapd = new UploadTapdFile();
                invokeCode = uploadTapd.exceuteLocalTask(mLocalParam, mUuid, mVmpCallback);
                break;
            case TAPDTEMP:
                ILocalTask tapdTemp = new QueryTapdTemp();
                invokeCode = tapdTemp.exceuteLocalTask(mLocalParam, mUuid, mVmpCallback);
                break;
            case DNS:
                ILocalTask localDns = new LocalDns();
                invokeCode = localDns.exceuteLocalTask(mLocalParam, mUuid, mVmpCallback);
                break;
            case COUTOMEPIPE:
                ILocalTask customPipe = new CustomPipe();
                invokeCode = customPipe.exceuteLocalTask(mLocalParam, mUuid, mVmpCallback);
                break;
            case PING:
                ILocalTask ping = new IcmpDetect();
                invokeCode = ping.exceuteLocalTask(mLocalParam, mUuid, mVmpCallback);
                break;
            case UDP:
                ILocalTask udp = new UdpDetect();
                invokeCode = udp.exceuteLocalTask(mLocalParam, mUuid, mVmpCallback);
                break;
            case QOS:
                String action = mLocalParam.action;
                // Compared ignoring case, so "START" and "Start" both start the QoS app.
                if (action.compareToIgnoreCase("start") == 0) {
                    invokeCode = QosService.getInstance().startQosApp(mLocalParam);
                } else if (action.compareToIgnoreCase("stop") == 0) {
                    invokeCode = QosService.getInstance().stopQosApp(mLocalParam);
                }
                break;
            default:
                break;
        }

        // The raw integer is kept in the description, e.g. "invokeCode is 5", alongside whatever
        // ErrorCode getByCode maps it to.
        ErrorCode temp = ErrorCode.getByCode(invokeCode);
        LocalTaskResult localTaskResult = new LocalTaskResult(temp, String.format(Locale.ENGLISH, "invokeCode is %d", invokeCode));
        reportTaskExecuteResult2Cloud(localTaskResult);
        return localTaskResult;
    }
}

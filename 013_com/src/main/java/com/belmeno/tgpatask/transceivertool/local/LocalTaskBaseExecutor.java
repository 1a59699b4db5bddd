/*
 * Base for local task executors. It holds the parsed task, its uuid and the callback for
 * subclasses, and sends the executor-level report to ReportBase. Subclasses override executeTask
 * and call reportTaskExecuteResult2Cloud with their dispatch result.
 */
package com.belmeno.tgpatask.transceivertool.local;

import com.belmeno.tgpatask.VmpCallback;
import com.belmeno.tgpatask.transceivertool.constant.ErrorCode;
import com.belmeno.tgpatask.transceivertool.json.LocalTaskParam;
import com.belmeno.tgpatask.transceivertool.report.ReportBase;
import com.belmeno.mgpa.toolkit.util.LogUtil;

import java.util.HashMap;
import java.util.Locale;

public class LocalTaskBaseExecutor {
    protected LocalTaskParam mLocalParam;
    protected String mUuid;
    protected VmpCallback mVmpCallback;

    public LocalTaskBaseExecutor(LocalTaskParam localParam, String uuid, VmpCallback vmpCallback) {
        mLocalParam = localParam;
        mUuid = uuid;
        mVmpCallback = vmpCallback;
    }

    /**
     * The default does no work and reports SUCCESS.
     */
    public LocalTaskResult executeTask() {
        return new LocalTaskResult(ErrorCode.SUCCESS, "execute success!");
    }

    public void reportTaskExecuteResult2Cloud(LocalTaskResult taskResult) {
        LogUtil.i("ENQSDK", String.format(Locale.ENGLISH, "call localTask done, errorCode=%d, %s", taskResult.errorCode.getKey(), taskResult.errorDesc));

        // Only invokeCode is filled here. executeCode, executeTime and executeResult stay empty;
        // they are set in the report a task sends when it finishes, as LocalDns does.
        HashMap<String, String> reportData = new HashMap<>();
        reportData.put("type", mLocalParam.type);
        reportData.put("cmd", mLocalParam.cmd);
        reportData.put("name", mLocalParam.name);
        reportData.put("action", mLocalParam.action);
        reportData.put("param", mLocalParam.data);
        reportData.put("taskUuid", mUuid);
        reportData.put("invokeCode", taskResult.errorCode.getKeyStr());
        reportData.put("executeCode", "");
        reportData.put("executeTime", "");
        reportData.put("executeResult", "");
        ReportBase.getInstance().report2Tdm("localTaskApi", reportData);
    }
}

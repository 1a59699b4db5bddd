package com.belmeno.tgpatask.transceivertool.local;

import com.belmeno.mgpa.toolkit.util.LogUtil;
import com.belmeno.tgpatask.TransceiverManager;
import com.belmeno.tgpatask.VmpCallback;
import com.belmeno.tgpatask.transceivertool.constant.ConfigConsts;
import com.belmeno.tgpatask.transceivertool.constant.ErrorCode;
import com.belmeno.tgpatask.transceivertool.cpp.NativeManager;
import com.belmeno.tgpatask.transceivertool.json.IcmpConfig;
import com.belmeno.tgpatask.transceivertool.json.LocalTaskParam;
import com.belmeno.tgpatask.transceivertool.report.ReportBase;
import com.belmeno.tgpatask.transceivertool.util.ThreadPoolManager;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * The "ping" local task: pings each address of "ipList" (";"-separated) with the ICMP settings of
 * the control config (its defaults when the cloud sets none) and sends the round-trip times to the game, keyed by address.
 */
public class IcmpDetect implements ILocalTask {

    @Override
    public int exceuteLocalTask(final LocalTaskParam rawData, final String uuid, final VmpCallback callback) {
        int ret = checkParam(rawData.param);
        if (ret != ErrorCode.SUCCESS.getKey()) {
            return ret;
        }
        ThreadPoolManager.getInstance().executeTaskByCachedExecutor(new Runnable() {
            @Override
            public void run() {
                long start = System.currentTimeMillis();
                IcmpConfig config = TransceiverManager.getInstance().getControlConfig().getIcmpConfig();
                if (config == null) {
                    config = new IcmpConfig();
                }
                JSONObject data = new JSONObject();
                int code = ErrorCode.SUCCESS.getKey();
                String msg = "";
                try {
                    int size = rawData.param.containsKey("size") ? Integer.parseInt(rawData.param.get("size")) : ConfigConsts.DEFAULT_PING_SIZE;
                    for (String ip : rawData.param.get("ipList").split(";")) {
                        if (ip.isEmpty()) continue;
                        String rtt = NativeManager.getInstance().ping(ip, new byte[size], config.getSendCount(),
                                config.getSoTimeout(), config.getSendInterval());
                        data.put(ip, rtt);
                    }
                } catch (Exception e) {
                    code = ErrorCode.ERROR_TASK_FAIL_UNKNOWN.getKey();
                    msg = e.toString();
                }
                notifyResult(rawData, uuid, callback, code, msg, data, start);
            }
        });
        return ErrorCode.SUCCESS.getKey();
    }

    @Override
    public int checkParam(HashMap<String, String> param) {
        if (TransceiverManager.getInstance().getAppContext() == null) {
            LogUtil.e("ENQSDK", "please init first");
            return ErrorCode.ERROR_DATA_INIT_INVALID.getKey();
        }
        if (param.get("ipList") == null || param.get("ipList").isEmpty()) {
            return ErrorCode.ERROR_PARAM_TASK_INVALID.getKey();
        }
        return ErrorCode.SUCCESS.getKey();
    }

    /** Sends {"localTaskApi": {code, msg, param, data, cmd}} to the game and reports the run. */
    static void notifyResult(LocalTaskParam rawData, String uuid, VmpCallback callback, int code, String msg,
                             JSONObject data, long start) {
        try {
            JSONObject localTaskApi = new JSONObject();
            localTaskApi.put("code", code);
            localTaskApi.put("msg", msg);
            localTaskApi.put("param", LocalTaskParam.generateJsonStr(rawData));
            localTaskApi.put("data", data);
            localTaskApi.put("cmd", rawData.cmd);
            JSONObject root = new JSONObject();
            root.put("localTaskApi", localTaskApi);
            if (callback != null) {
                callback.notifySystemInfo(root.toString());
            }
            HashMap<String, String> reportData = new HashMap<>();
            reportData.put("type", rawData.type);
            reportData.put("cmd", rawData.cmd);
            reportData.put("name", rawData.name);
            reportData.put("param", LocalTaskParam.generateJsonStr(rawData));
            reportData.put("taskUuid", uuid);
            reportData.put("invokeCode", "");
            reportData.put("executeCode", String.valueOf(code));
            reportData.put("executeTime", String.valueOf(System.currentTimeMillis() - start));
            reportData.put("executeResult", data.toString());
            ReportBase.getInstance().report2Tdm("localTaskApi", reportData);
        } catch (Exception e) {
            LogUtil.e("ENQSDK", String.format("Exception:%s", e.toString()));
        }
    }
}

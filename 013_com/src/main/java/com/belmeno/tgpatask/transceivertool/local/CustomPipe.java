package com.belmeno.tgpatask.transceivertool.local;

import com.belmeno.tgpatask.TransceiverManager;
import com.belmeno.tgpatask.VmpCallback;
import com.belmeno.tgpatask.transceivertool.constant.ConfigConsts;
import com.belmeno.tgpatask.transceivertool.constant.ErrorCode;
import com.belmeno.tgpatask.transceivertool.json.CustomPipeReq;
import com.belmeno.tgpatask.transceivertool.json.LocalTaskParam;
import com.belmeno.tgpatask.transceivertool.util.HttpUtil;
import com.belmeno.tgpatask.transceivertool.util.ThreadPoolManager;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * The "customepipe" local task: posts the game's data to the tool's server route and gives the
 * server's answer back to the game. The tasks that talk to other routes extend it.
 */
public class CustomPipe implements ILocalTask {

    protected String route() {
        return ConfigConsts.CUSTOMPIPE_LOCATION;
    }

    protected String requestBody(LocalTaskParam rawData) {
        return new CustomPipeReq(rawData.param).generatePostParam();
    }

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
                JSONObject data = new JSONObject();
                int code = ErrorCode.SUCCESS.getKey();
                String msg = "";
                try {
                    String body = requestBody(rawData);
                    if (body == null) {
                        code = ErrorCode.ERROR_PARAM_REQ_INVALID.getKey();
                    } else {
                        String response = new HttpUtil().post(String.format("https://%s/%s",
                                TransceiverManager.getInstance().getBaseConfig().getHost(), route()), body);
                        if (response == null) {
                            code = ErrorCode.ERROR_HTTP_RESP_NULL.getKey();
                            msg = "no response from remote svr";
                        }
                        data.put("result", response == null ? "" : response);
                    }
                } catch (Exception e) {
                    code = ErrorCode.ERROR_TASK_FAIL_UNKNOWN.getKey();
                    msg = e.toString();
                }
                IcmpDetect.notifyResult(rawData, uuid, callback, code, msg, data, start);
            }
        });
        return ErrorCode.SUCCESS.getKey();
    }

    @Override
    public int checkParam(HashMap<String, String> param) {
        return TransceiverManager.getInstance().getAppContext() == null
                ? ErrorCode.ERROR_DATA_INIT_INVALID.getKey() : ErrorCode.SUCCESS.getKey();
    }
}

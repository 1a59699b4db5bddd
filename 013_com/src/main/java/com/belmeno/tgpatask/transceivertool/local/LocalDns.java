/*
 * Runs a DNS probe as a local task. exceuteLocalTask checks that the SDK has an app context,
 * queues an AsyncTask on the cached thread pool and returns at once. The task resolves a domain
 * built from the task uuid, waits, then asks the configured host over HTTPS about that domain.
 * Whatever the outcome, it sends a localTaskApi JSON to the callback and a report to ReportBase.
 * The code returned to the caller only tells whether the job was queued.
 */
package com.belmeno.tgpatask.transceivertool.local;

import android.util.Base64;

import com.belmeno.tgpatask.TransceiverManager;
import com.belmeno.tgpatask.VmpCallback;
import com.belmeno.tgpatask.transceivertool.constant.ConfigConsts;
import com.belmeno.tgpatask.transceivertool.constant.ErrorCode;
import com.belmeno.tgpatask.transceivertool.json.LocalTaskParam;
import com.belmeno.tgpatask.transceivertool.report.ReportBase;
import com.belmeno.tgpatask.transceivertool.util.HttpUtil;
import com.belmeno.mgpa.toolkit.util.LogUtil;
import com.belmeno.tgpatask.transceivertool.util.ThreadPoolManager;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

public class LocalDns implements ILocalTask {

    /**
     * Background job holding one request's inputs. resCode starts at SUCCESS and changes only on a
     * null HTTP response or an exception, so the finally block always has a code to send.
     */
    private static class AsyncTask implements Runnable {
        private int resCode = ErrorCode.SUCCESS.getKey();

        private LocalTaskParam rawData;
        private String uuid;
        private VmpCallback customPipeCallback;

        AsyncTask(LocalTaskParam rawData, String uuid, VmpCallback customPipeCallback) {
            this.rawData = rawData;
            this.uuid = uuid;
            this.customPipeCallback = customPipeCallback;
        }

        @Override
        public void run() {
            JSONObject root = new JSONObject();
            JSONObject localTaskApi = new JSONObject();


            // Taken before the network refresh, so executeTime in the report covers the lookup,
            // the 2000 ms pause and the HTTP call.
            long executeTime = System.currentTimeMillis();
            String resContent = null;
            JSONObject data = new JSONObject();
            String errMsg = "";
            try {
                TransceiverManager.getInstance().refreshNetworkInfo();

                // execute nslookup
                String genDomain = String.format("%s.%s", uuid, ConfigConsts.LDNS_DOMAIN);
                // The result of the lookup is unused; the query itself is what the remote side is
                // expected to observe, keyed by the uuid prefix.
                InetAddress.getByName(genDomain);
                // Separates the lookup from the HTTP check on the same domain. An interrupt here
                // lands in the catch below as ERROR_TASK_FAIL_UNKNOWN.
                Thread.sleep(2000);

                HttpUtil httpUtil = new HttpUtil();
                // Connect and read are each limited to 3000 ms.
                httpUtil.setmConnectTimeout(3000);
                httpUtil.setmReadTimeout(3000);
                // NO_WRAP keeps line breaks out of the query string. For a uuid "u1", the
                // parameter is the Base64 form of "u1." followed by LDNS_DOMAIN.
                resContent = httpUtil.get(String.format(Locale.ENGLISH,
                        "https://%s/%s?domain=%s", TransceiverManager.getInstance().getBaseConfig().getHost(), "enq/probe_redis",
                        Base64.encodeToString(genDomain.getBytes(), Base64.NO_WRAP)));
                // A null body becomes ERROR_HTTP_RESP_NULL with an empty "result". An exception
                // thrown before this point leaves data with no "result" key, and msg carries the
                // exception text.
                if (resContent == null) {
                    LogUtil.e("ENQSDK", "remote server response:null");
                    resCode = ErrorCode.ERROR_HTTP_RESP_NULL.getKey();
                    errMsg = "no response from remote svr";
                    data.put("result", "");
                } else {
                    data.put("result", resContent);
                    errMsg = "";
                    LogUtil.i("ENQSDK", String.format("remote server response:%s", resContent));
                }
            } catch (Exception e) {
                resCode = ErrorCode.ERROR_TASK_FAIL_UNKNOWN.getKey();
                errMsg = e.toString();
                LogUtil.e("ENQSDK", String.format("Exception:%s", e.toString()));
            } finally {
                // Runs on success and failure alike. The callback gets the nested JSON only when
                // one was given, but the ReportBase report is sent in every case. That report has
                // invokeCode empty and executeCode set, the reverse of the executor's own report.
                try {
                    localTaskApi.put("code", resCode);
                    localTaskApi.put("msg", errMsg);
                    localTaskApi.put("param", LocalTaskParam.generateJsonStr(this.rawData));
                    localTaskApi.put("data", data);
                    localTaskApi.put("cmd", rawData.cmd);
                    root.put("localTaskApi", localTaskApi);

                    if (this.customPipeCallback != null) {
                        this.customPipeCallback.notifySystemInfo(root.toString());
                    }
                    long execTime = System.currentTimeMillis() - executeTime;
                    HashMap<String, String> reportData = new HashMap<>();
                    reportData.put("type", rawData.type);
                    reportData.put("cmd", rawData.cmd);
                    reportData.put("name", rawData.name);
                    reportData.put("param", LocalTaskParam.generateJsonStr(rawData));
                    reportData.put("taskUuid", uuid);
                    reportData.put("invokeCode", "");
                    reportData.put("executeCode", String.valueOf(resCode));
                    reportData.put("executeTime", String.valueOf(execTime));
                    reportData.put("executeResult", data.toString());
                    ReportBase.getInstance().report2Tdm("localTaskApi", reportData);
                } catch (Exception e) {
                    LogUtil.e("ENQSDK", String.format("Exception:%s", e.toString()));
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public int exceuteLocalTask(LocalTaskParam rawData, String uuid, VmpCallback customPipeCallback) {
        // checkParam ignores the map it receives and only checks that an app context exists.
        int ret = checkParam(rawData.param);
        if (ret != ErrorCode.SUCCESS.getKey()) {
            return ret;
        }

        AsyncTask task = new AsyncTask(rawData, uuid, customPipeCallback);
        ThreadPoolManager.getInstance().executeTaskByCachedExecutor(task);
        // SUCCESS here means the job was queued; the probe's outcome arrives later through the
        // callback and the report.
        return ErrorCode.SUCCESS.getKey();
    }

    @Override
    public int checkParam(HashMap<String, String> param) {
        if (TransceiverManager.getInstance().getAppContext() == null) {
            LogUtil.e("ENQSDK", "please init first");
            return ErrorCode.ERROR_DATA_INIT_INVALID.getKey();
        }
        return ErrorCode.SUCCESS.getKey();
    }
}

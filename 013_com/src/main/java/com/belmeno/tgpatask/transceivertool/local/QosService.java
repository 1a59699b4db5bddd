/*
 * Keeps track of network QoS sessions for device IPs: it asks a remote service under the
 * configured host to start, query and stop them, saves the live sessions to a local JSON file, and
 * runs ping monitors. One instance is shared through getInstance. startQosApp and stopQosApp check
 * their input and the remote switch on the calling thread, then do the network work on a new
 * thread and send the outcome through signalPipeCallback. ipQoSInfoMap holds the per-IP records.
 * rsyncQosRecord rewrites the file after each change to that map, and clearHistoryQos reads the
 * file to stop sessions that may still be running, then empties it.
 */
package com.belmeno.tgpatask.transceivertool.local;

import com.belmeno.tgpatask.TransceiverManager;
import com.belmeno.tgpatask.transceivertool.constant.ConfigConsts;
import com.belmeno.tgpatask.transceivertool.constant.ErrorCode;
import com.belmeno.tgpatask.transceivertool.cpp.NativeManager;
import com.belmeno.tgpatask.transceivertool.json.LocalTaskParam;
import com.belmeno.tgpatask.transceivertool.json.QosConfig;
import com.belmeno.tgpatask.transceivertool.json.QosStrategyReq;
import com.belmeno.tgpatask.transceivertool.report.ReportBase;
import com.belmeno.mgpa.toolkit.util.DateUtil;
import com.belmeno.mgpa.toolkit.util.FileUtil;
import com.belmeno.tgpatask.transceivertool.util.HttpUtil;
import com.belmeno.mgpa.toolkit.util.LogUtil;
import com.belmeno.tgpatask.transceivertool.util.NetUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QosService {
    /**
     * Holds the "result" field of the latest token response and stays empty until
     * refreshSecurityToken succeeds; a failed refresh keeps the previous value.
     */
    private String securityToken = "";
    /**
     * Set together with securityToken on each successful refresh, so a caller reads the nonce,
     * timestamp and token of the same refresh.
     */
    private String nonce;
    private String mdatetime;
    /**
     * Maps the requesting IP to the uuid of its last successful start. clearHistoryQos and
     * cancelQosAll replace the map instead of clearing it.
     */
    private HashMap<String, String> qosEventIdMap = new HashMap<String, String>();
    /**
     * One tag for the whole device, overwritten by each successful start and reset to empty by
     * clearHistoryQos and cancelQosAll.
     */
    private String qosEventTag = "";

    /**
     * Maps an IP to a record {correlationId, qosType, endTimeStamp}, where correlationId is the
     * instance id from the server and endTimeStamp is in epoch seconds. Only this map is written
     * to the local file.
     */
    private HashMap<String, JSONObject> ipQoSInfoMap = new HashMap<>();

    /**
     * Holds at most one monitor per IP; an older one is stopped before it is replaced, and all are
     * stopped in cancelQosAll.
     */
    private HashMap<String, PingMonitor> ipPingMonitorInfoMap = new HashMap<>();

    /**
     * Returns null for an IP that has had no successful start since the last reset.
     */
    public String getQosEventId(String ip) {
        return qosEventIdMap.get(ip);
    }

    public String getQosEventTag() {
        return qosEventTag;
    }

    public void setQosEventId(String ip, String qosEventId) {
        qosEventIdMap.put(ip, qosEventId);
    }

    public void setQosEventTag(String tag) {
        qosEventTag = tag;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    /**
     * Holder idiom: INSTANCE is created when QosServiceInstance is first loaded, that is on the
     * first getInstance call, and class initialisation makes that happen once.
     */
    public static QosService getInstance() {
        return QosService.QosServiceInstance.INSTANCE;
    }

    private static class QosServiceInstance {
        private static final QosService INSTANCE = new QosService();
    }

    /**
     * Reads the saved records and sends a stop request for each one whose endTimeStamp is still in
     * the future and whose correlationId and qosType are non-empty; expired records are skipped.
     * The finally block then overwrites the file with "{}" and resets the event ids and tag,
     * whether parsing worked or not. ipQoSInfoMap is not changed here. Example: with now at 900, a
     * record ending at 1000 is stopped and one ending at 800 is skipped.
     */
    public void clearHistoryQos() {
        String qosFile = String.format("%s/%s", FileUtil.getExFileDir(TransceiverManager.getInstance().getAppContext()), ConfigConsts.QOSLOCALFILE);
        // Returns before the try, so with no file the finally block does not run and no file is
        // created.
        if (!FileUtil.checkFileExsits(qosFile)) {
            return;
        }

        LogUtil.i("ENQSDK", "try to init qos record by file");

        try {
            String qosStr = FileUtil.getStringFromFile(qosFile);
            JSONObject qosObj = new JSONObject(qosStr);
            // Expects the {"qos":{"record":[...]}} layout written by rsyncQosRecord. A file
            // holding "{}" from an earlier clear has no "qos" key, so this throws, the outer catch
            // logs it and the finally block writes "{}" again.
            JSONArray qosArray = qosObj.getJSONObject("qos").getJSONArray("record");
            long current_time = System.currentTimeMillis() / 1000;
            for (int i = 0; i < qosArray.length(); i++) {
                // Read outside the inner try, so a record without endTimeStamp ends the whole loop
                // through the outer catch rather than skipping just that record.
                long endTime = qosArray.getJSONObject(i).getLong("endTimeStamp");
                try {
                    JSONObject qosItemObj = qosArray.getJSONObject(i);
                    String correlationId = qosItemObj.getString("correlationId");
                    String qosType = qosArray.getJSONObject(i).getString("qosType");
                    // Both values are in epoch seconds, so a record ending exactly now counts as
                    // expired.
                    if (endTime > current_time) {
                        if (!correlationId.equals("") && !qosType.equals("")) {
                            String ipItem = "ip:" + qosArray.getJSONObject(i).getString("ip");
                            String cancelRet = cancelQosByCorrelationId(correlationId, qosType);
                            LogUtil.i("ENQSDK", String.format("[qos delete]%s %s %s", ipItem, correlationId, cancelRet));
                        }
                    }
                } catch (Exception qosExp) {
                    // The log line reads "ip" again, so a record without "ip" throws from inside
                    // this catch to the outer one and stops the loop.
                    LogUtil.e("ENQSDK", "ip:" + qosArray.getJSONObject(i).getString("ip") + ",error:" + qosExp.toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("ENQSDK", e.toString());
        } finally {
            try {
                FileUtil.saveFile(qosFile, "{}");
                // A new map is assigned rather than clearing the old one, so a caller still
                // holding the old map keeps its entries.
                qosEventIdMap = new HashMap<String, String>();
                qosEventTag = "";
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.e("ENQSDK", e.toString());
            }
        }
    }

    /**
     * True only when the IP has a record whose end time, converted from seconds to milliseconds,
     * is later than now. Example: endTimeStamp 1700 becomes 1,700,000 ms. An unknown IP or a
     * record without endTimeStamp gives false.
     */
    public boolean isQosByIp(String ip) {
        boolean qosState = false;
        if (ipQoSInfoMap.containsKey(ip)) {
            JSONObject historyInfo = ipQoSInfoMap.get(ip);
            try {
                long endTimeStamp = historyInfo.getLong("endTimeStamp");
                long current_ts = System.currentTimeMillis();
                if (current_ts < endTimeStamp * 1000) {
                    qosState = true;
                }
            } catch (Exception e) {
                LogUtil.e("ENQSDK", e.toString());
            }
        }
        return qosState;
    }

    /**
     * True as soon as any record is still unexpired. A record whose endTimeStamp cannot be read
     * stops the scan, so records after it in map order are not checked, and the result is false
     * unless an earlier record had already matched.
     */
    public boolean isQosByDevice() {
        boolean qosState = false;
        for (String iterator : ipQoSInfoMap.keySet()) {
            JSONObject historyInfo = ipQoSInfoMap.get(iterator);
            try {
                long endTimeStamp = historyInfo.getLong("endTimeStamp");
                long current_ts = System.currentTimeMillis();
                if (current_ts < endTimeStamp * 1000) {
                    qosState = true;
                    break;
                }
            } catch (Exception e) {
                LogUtil.e("ENQSDK", e.toString());
                break;
            }
        }
        return qosState;
    }

    /**
     * Sends a GET to the configured token URL with 3-second connect and read timeouts and reports
     * the call to report2Tdm under "qosApiMonitor" with its cost in milliseconds. It returns true
     * only when the body parses as JSON and has "result". A null response, a missing "result" or a
     * parse error returns false and leaves token, nonce and timestamp as they were.
     */
    public boolean refreshSecurityToken() {
        HashMap<String, String> reportData = new HashMap<>();
        reportData.put("function", "qos189gettoken");
        reportData.put("method", "GET");
        long bkts = System.currentTimeMillis();
        String getSecurityTokenUrl = TransceiverManager.getInstance().getControlConfig().getQosConfig().getSecurityTokenUrl();
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.setmConnectTimeout(3000);
        httpUtil.setmReadTimeout(3000);
        String refreshStr = httpUtil.get(getSecurityTokenUrl);
        long boms = System.currentTimeMillis() - bkts;
        reportData.put("costTime", String.valueOf(boms));
        // Reports empty respCode and respMsg so the monitor still records the failed call and how
        // long it took.
        if (refreshStr == null) {
            LogUtil.e("ENQSDK", "response is null");
            reportData.put("respMsg", "");
            reportData.put("respCode", "");
            ReportBase.getInstance().report2Tdm("qosApiMonitor", reportData);
            return false;
        }

        // the response carries the token, so only its length is logged
        LogUtil.i("ENQSDK", "response length is " + refreshStr.length());
        // Set to "200" for any non-null body, since the body arrives without a status. respMsg
        // carries only the body length, not its content.
        reportData.put("respCode", "200");
        reportData.put("respMsg", String.valueOf(refreshStr.length()));
        ReportBase.getInstance().report2Tdm("qosApiMonitor", reportData);
        try {
            JSONObject tokenObj = new JSONObject(refreshStr);
            if (tokenObj.has("result")) {
                securityToken = tokenObj.getString("result");
                // A random UUID without hyphens, upper-cased, gives 32 hex characters.
                nonce = UUID.randomUUID().toString().replace("-", "").toUpperCase();
                mdatetime = DateUtil.getCurrentTime("yyyy-MM-dd'T'HH:mm:ss'Z'");
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            LogUtil.e("ENQSDK", e.toString());
            return false;
        }
    }

    /**
     * Asks enq/queryQos about one instance with body {"instanceId":[id],"qosType":type}. It
     * returns true only when the response code is 0 and data[correlationId] equals "success". A
     * null body, a non-zero code, a missing key or any exception returns false. The connect and
     * read timeouts are 10 seconds.
     */
    private boolean queryQosByCorrelationId(String correlationId, String qosType) {
        ArrayList<String> instanceIdArray = new ArrayList<>();
        instanceIdArray.add(correlationId);
        String urlPath = String.format("https://%s/%s", TransceiverManager.getInstance().getBaseConfig().getHost(), "enq/queryQos");
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.setmConnectTimeout(10000);
        httpUtil.setmReadTimeout(10000);

        JSONObject postObj = new JSONObject();
        try {
            JSONArray instanceIdArrayJson = new JSONArray();
            for (String correlationIdItem : instanceIdArray) {
                instanceIdArrayJson.put(correlationIdItem);
            }
            postObj.put("instanceId", instanceIdArrayJson);
            postObj.put("qosType", qosType);
            String responseStr = httpUtil.post(urlPath, postObj.toString());
            if (responseStr == null) {
                return false;
            } else {
                JSONObject response = new JSONObject(responseStr);
                // With a non-zero code control leaves the if and reaches the final return false.
                if (response.getInt("code") == 0) {
                    JSONObject cancelRet = response.getJSONObject("data");
                    if (cancelRet.getString(correlationId).equals("success")) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.e("ENQSDK", String.format("correlationId=[%s]拆除异常, message=[%s]", instanceIdArray.toString(), e.toString()));
        }
        return false;
    }

    /**
     * Resets the event ids and tag, sends a stop for every record, stops every ping monitor,
     * clears both maps and rewrites the file, which then holds an empty record array. Each IP's
     * logged result is the server code as a string, "-2" when the request got no usable answer, or
     * "-3" when the record lacks correlationId or qosType.
     */
    public void cancelQosAll() {
        this.qosEventTag = "";
        this.qosEventIdMap = new HashMap<String, String>();
        // With nothing to cancel the file is still rewritten so that it matches the empty map.
        if (ipQoSInfoMap.size() <= 0 && ipPingMonitorInfoMap.size() <= 0) {
            rsyncQosRecord();
            return;
        }

        JSONObject qosedIps = new JSONObject();
        for (Map.Entry<String, JSONObject> item : ipQoSInfoMap.entrySet()
        ) {
            JSONObject ipItem = item.getValue();
            try {
                String cancelResult = cancelQosByCorrelationId(ipItem.getString("correlationId"), ipItem.getString("qosType"));
                qosedIps.put(item.getKey(), cancelResult);
            } catch (JSONException e) {
                e.printStackTrace();
                try {
                    qosedIps.put(item.getKey(), "-3");
                } catch (JSONException err) {
                    err.printStackTrace();
                    LogUtil.e("ENQSDK", e.toString());
                }
            }
        }

        // Monitors are stopped before the map is cleared, so no running monitor loses its
        // reference here.
        Iterator<String> pingMonitorIterator = ipPingMonitorInfoMap.keySet().iterator();
        while (pingMonitorIterator.hasNext()) {
            String ipItem = pingMonitorIterator.next();
            if (ipPingMonitorInfoMap.get(ipItem) != null) {
                ipPingMonitorInfoMap.get(ipItem).stopMonitor();
            }
        }

        LogUtil.i("ENQSDK", "cancelQoSResult:" + qosedIps.toString());
        // Cleared only after every stop request has returned, so each request reads its record
        // before it is removed.
        this.ipQoSInfoMap.clear();
        ipPingMonitorInfoMap.clear();
        rsyncQosRecord();
    }

    /**
     * Wraps a single id in a one-element list so both callers use the same stop request.
     */
    private String cancelQosByCorrelationId(String correlationIdItem, String qostype) {
        ArrayList<String> correlationIdList = new ArrayList<>();
        correlationIdList.add(correlationIdItem);
        return cancelQosByCorrelationId(correlationIdList, qostype);
    }

    /**
     * Posts {"instanceId":[ids],"qosType":type} to enq/stopQos with 10-second timeouts and returns
     * the response "code" as a string, for example "0" for {"code":0}. It returns "-2" for a null
     * body and for any exception, including a response that has no "code".
     */
    private String cancelQosByCorrelationId(ArrayList<String> correlationIdList, String qosType) {
        String urlPath = String.format("https://%s/%s", TransceiverManager.getInstance().getBaseConfig().getHost(), "enq/stopQos");
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.setmConnectTimeout(10000);
        httpUtil.setmReadTimeout(10000);

        JSONObject postObj = new JSONObject();
        try {
            JSONArray instanceIdArrayJson = new JSONArray();
            for (String correlationIdItem : correlationIdList) {
                instanceIdArrayJson.put(correlationIdItem);
            }
            postObj.put("instanceId", instanceIdArrayJson);
            postObj.put("qosType", qosType);
            String responseStr = httpUtil.post(urlPath, postObj.toString());
            if (responseStr == null) {
                return "-2";
            } else {
                JSONObject response = new JSONObject(responseStr);
                return String.valueOf(response.getInt("code"));
            }
        } catch (Exception e) {
            LogUtil.e("ENQSDK", String.format("correlationId=[%s]拆除异常, message=[%s]", correlationIdList.toString(), e.toString()));
        }
        return "-2";
    }

    public String getNonce() {
        return nonce;
    }

    public String getMdatetime() {
        return mdatetime;
    }

    /**
     * Writes the whole file again from ipQoSInfoMap as {"qos":{"record":[{ip, correlationId,
     * qosType, endTimeStamp}]}}, the layout clearHistoryQos reads. If any record lacks one of
     * these fields the exception skips the save and the file keeps its previous content.
     */
    private void rsyncQosRecord() {
        String qosFile = String.format("%s/%s", FileUtil.getExFileDir(TransceiverManager.getInstance().getAppContext()), ConfigConsts.QOSLOCALFILE);
        FileUtil.createFile(qosFile);
        if (!FileUtil.checkFileExsits(qosFile)) {
            FileUtil.createFile(qosFile);
        }

        try {
            LogUtil.i("ENQSDK", "try to init qos record by file");
            JSONObject rootObj = new JSONObject();
            JSONObject qosObj = new JSONObject();
            JSONArray recordArray = new JSONArray();
            for (String iterator : ipQoSInfoMap.keySet()) {
                JSONObject tempObj = new JSONObject();
                tempObj.put("ip", iterator);
                tempObj.put("correlationId", ipQoSInfoMap.get(iterator).getString("correlationId"));
                tempObj.put("qosType", ipQoSInfoMap.get(iterator).getString("qosType"));
                // Written with getString, so the seconds value is stored as text; clearHistoryQos
                // reads it back with getLong, which accepts a numeric string.
                tempObj.put("endTimeStamp", ipQoSInfoMap.get(iterator).getString("endTimeStamp"));
                recordArray.put(tempObj);
            }
            qosObj.put("record", recordArray);
            rootObj.put("qos", qosObj);
            FileUtil.saveFile(qosFile, rootObj.toString());
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("ENQSDK", e.toString());
        }
    }

    /**
     * Checks the IP and the remote switch, returns SUCCESS at once and cancels on a new thread.
     * The IP is only validated: cancelQosAll stops the sessions of every IP, not just this one.
     * The notification is sent only when signalPipeCallback is set.
     */
    public int stopQosApp(final LocalTaskParam param) {
        final String ip = param.param.get("ip");
        if (ip == null || ip.length() < 4) {
            LogUtil.e("ENQSDK", "invalid host");
            return ErrorCode.ERROR_PARAM_TASK_INVALID.getKey();
        }

        if (!TransceiverManager.getInstance().getControlConfig().getQosAvailable()) {
            LogUtil.i("ENQSDK", "qosService功能无法开启，qos云控未开启");
            return ErrorCode.ERROR_CONFIG_FUNC_CLOSE.getKey();
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                QosService.getInstance().cancelQosAll();
                try {
                    if (TransceiverManager.getInstance().signalPipeCallback != null) {
                        JSONObject getTaskMsgObj = new JSONObject();
                        JSONObject dataObj = new JSONObject();
                        // cancelQosAll has just emptied the map, so this is false unless another
                        // thread added records in between; start time and duration are sent as
                        // zero.
                        dataObj.put("qosState", QosService.getInstance().isQosByDevice());
                        dataObj.put("qosStartUnixTimestamp", 0);
                        dataObj.put("qosDuration", 0);
                        dataObj.put("qosTag", "");
                        dataObj.put("qosUuid", "");
                        getTaskMsgObj.put("code", "0");
                        getTaskMsgObj.put("msg", "ok");
                        getTaskMsgObj.put("param", LocalTaskParam.generateJsonStr(param));
                        getTaskMsgObj.put("data", dataObj);
                        getTaskMsgObj.put("cmd", param.cmd);
                        JSONObject localTaskObj = new JSONObject();
                        localTaskObj.put("localTaskApi", getTaskMsgObj);
                        TransceiverManager.getInstance().signalPipeCallback.notifySystemInfo(localTaskObj.toString());
                    }
                } catch (JSONException err) {
                    err.printStackTrace();
                    LogUtil.i("ENQSDK", err.toString());
                }
            }
        }).start();
        return ErrorCode.SUCCESS.getKey();
    }

    /**
     * Stores a record for each IP in the map, with the instance id as correlationId, the
     * configured qosType, and an end time of now plus the duration minus 30 seconds. It returns
     * the IPs stored, or null for a null or empty map or a duration outside 1..3600. A record for
     * the same IP is overwritten. The file is rewritten once, after the loop.
     */
    public ArrayList<String> addQosInfo(HashMap<String, String> ips, int qosDuration) {
        if (ips == null || ips.size() < 1) {
            LogUtil.e("ENQSDK", "check param failed");
            return null;
        }

        if (qosDuration < 1 || qosDuration > 3600) {
            LogUtil.e("ENQSDK", "check param failed");
            return null;
        }

        ArrayList<String> qosedIps = new ArrayList<String>();
        for (String entryItem : ips.keySet()
        ) {
            // Taken again for each IP, so records from one call can differ by the time the loop
            // takes.
            long current_time = System.currentTimeMillis() / 1000;
            current_time += qosDuration;
            // Ends the local record 30 seconds before the granted duration runs out. Example: now
            // 1,000,000 and duration 600 give an endTimeStamp of 1,000,570.
            current_time -= 30;

            JSONObject item = new JSONObject();
            try {
                item.put("correlationId", ips.get(entryItem));
                item.put("qosType", TransceiverManager.getInstance().getControlConfig().getQosConfig().getQosType());
                item.put("endTimeStamp", current_time);
                this.ipQoSInfoMap.put(entryItem, item);
                qosedIps.add(entryItem);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        rsyncQosRecord();
        return qosedIps;
    }

    /**
     * For a known IP, the stop request is sent only when the server reports the instance active.
     * The record is removed and the file rewritten whatever the query or stop returns; an unknown
     * IP is a no-op.
     */
    public void clearQosByIp(String ip) {
        if (ipQoSInfoMap.containsKey(ip)) {
            try {
                if (queryQosByCorrelationId(ipQoSInfoMap.get(ip).getString("correlationId"), ipQoSInfoMap.get(ip).getString("qosType"))) {
                    cancelQosByCorrelationId(ipQoSInfoMap.get(ip).getString("correlationId"), ipQoSInfoMap.get(ip).getString("qosType"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                LogUtil.e("ENQSDK", String.format("clear ip history error:%s", e.toString()));
            }
            this.ipQoSInfoMap.remove(ip);
            rsyncQosRecord();
        }
    }

    /**
     * Returns an error code at once for a short IP, a closed remote switch, missing config or an
     * empty qosType; otherwise it starts a worker and returns SUCCESS. The worker's actual result
     * comes later through signalPipeCallback and the "qosInfo" report.
     */
    public int startQosApp(final LocalTaskParam param) {
        final String ip = param.param.get("ip");
        if (ip == null || ip.length() < 4) {
            LogUtil.e("ENQSDK", "startQosApp invalid host");
            return ErrorCode.ERROR_PARAM_TASK_INVALID.getKey();
        }

        // Duration is optional; when absent an empty string is sent in the request's duration
        // list.
        String duration = "";
        if (param.param.containsKey("duration")) {
            duration = param.param.get("duration");
        }
        final String finalDuration = duration;

        if (!TransceiverManager.getInstance().getControlConfig().getQosAvailable()) {
            LogUtil.i("ENQSDK", "startQosApp qosService功能无法开启，qos云控未开启");
            return ErrorCode.ERROR_CONFIG_FUNC_CLOSE.getKey();
        }

        if (TransceiverManager.getInstance().getControlConfig().getQosConfig() == null) {
            LogUtil.i("ENQSDK", "startQosApp qosService功能无法开启，qos配置获取失败");
            return ErrorCode.ERROR_CONFIG_PARAM_INVALID.getKey();
        }

        if (TransceiverManager.getInstance().getControlConfig().getQosConfig().getQosType().equals("")) {
            LogUtil.i("ENQSDK", "startQosApp qosService功能无法开启，qosType为空");
            return ErrorCode.ERROR_CONFIG_PARAM_INVALID.getKey();
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Each early return below sets notify_msg, notify_error_code and eventcode first,
                // because the finally block sends whatever they hold.
                String notify_msg = "";
                JSONObject notify = null;
                String notify_error_code = ErrorCode.SUCCESS.getKeyStr();

                ArrayList<String> netData = new ArrayList<String>();
                HashMap<String, String> informationInfo = new HashMap<>();

                JSONObject dataObj = new JSONObject();
                notify = new JSONObject();
                try {
                    // Initial values that the notification carries on any early exit; they are
                    // overwritten only after a successful start.
                    dataObj.put("qosState", QosService.getInstance().isQosByDevice());
                    dataObj.put("qosStartUnixTimestamp", 0);
                    dataObj.put("qosDuration", "");
                    dataObj.put("qosTag", "");
                    dataObj.put("qosUuid", "");

                    // Refreshes the network info first so the 4G/5G check reads the current access
                    // type.
                    TransceiverManager.getInstance().refreshNetworkInfo();
                    if (!(TransceiverManager.getInstance().netaccesstype.equals("4G")) && !(TransceiverManager.getInstance().netaccesstype.equals("5G"))) {
                        notify_msg = "startQosApp qosService功能无法开启，当前没有使用4G或者5G网络";
                        notify_error_code = ErrorCode.ERROR_NETENV_UNSUPPORT.getKeyStr();
                        informationInfo.put("eventcode", notify_error_code);
                        LogUtil.i("ENQSDK", "startQosApp qosService功能无法开启，当前没有使用4G或者5G网络");
                        return;
                    }

                    QosConfig qosConfig = TransceiverManager.getInstance().getControlConfig().getQosConfig();
                    String qosType = qosConfig.getQosType();
                    // qCloud fetches a token but goes on even if that fails, cmcc4G needs no
                    // token, ctcc4G stops when the token fetch fails, and any other type stops
                    // with ERROR_NETENV_UNSUPPORT.
                    switch (qosType) {
                        case "qCloud": {
                            QosService.getInstance().refreshSecurityToken();
                            break;
                        }
                        case "cmcc4G": {
                            LogUtil.i("ENQSDK", "startQosApp qosService功能开启，qosType:[" + qosType + "]");
                            break;
                        }
                        case "ctcc4G": {
                            if (!QosService.getInstance().refreshSecurityToken()) {
                                notify_msg = "startQosApp qosService功能无法开启，当前没有使用电信4G网络，获取token失败";
                                notify_error_code = ErrorCode.ERROR_NETENV_UNSUPPORT.getKeyStr();
                                informationInfo.put("eventcode", notify_error_code);
                                LogUtil.i("ENQSDK", "startQosApp qosService功能无法开启，当前没有使用电信4G网络，获取token失败");
                                return;
                            }
                            LogUtil.i("ENQSDK", "qosService功能开启，qosType:[" + qosType + "], 当前正在使用电信4G网络");
                            break;
                        }
                        default: {
                            notify_msg = "startQosApp qosService功能无法开启，qosType:[" + qosType + "] is incorrect";
                            notify_error_code = ErrorCode.ERROR_NETENV_UNSUPPORT.getKeyStr();
                            informationInfo.put("eventcode", notify_error_code);
                            LogUtil.i("ENQSDK", notify_msg);
                            return;
                        }
                    }

                    // A session already recorded for this IP is stopped first (queried, then
                    // stopped if active) and its record removed, so the new start replaces it. The
                    // record is removed even if the query or stop fails.
                    if (QosService.this.ipQoSInfoMap.containsKey(ip)) {
                        try {
                            if (QosService.this.queryQosByCorrelationId(QosService.this.ipQoSInfoMap.get(ip).getString("correlationId"), QosService.this.ipQoSInfoMap.get(ip).getString("qosType"))) {
                                QosService.this.cancelQosByCorrelationId(QosService.this.ipQoSInfoMap.get(ip).getString("correlationId"),
                                        QosService.this.ipQoSInfoMap.get(ip).getString("qosType"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            LogUtil.e("ENQSDK", String.format("startQosApp clear ip history error:%s", e.toString()));
                        }
                        QosService.this.ipQoSInfoMap.remove(ip);
                        QosService.this.rsyncQosRecord();
                    }

                    // Pings the IP before the request only when detection is on and both frequency
                    // and duration are positive. The count is detectDuration / detectFreq with
                    // integer division, for example 10000 / 1000 gives 10 pings and 500 / 1000
                    // gives 0, which skips the ping. The ping result becomes netData.
                    if (TransceiverManager.getInstance().getControlConfig().getQosConfig().isDetect() &&
                            TransceiverManager.getInstance().getControlConfig().getQosConfig().getDetectFreq() > 0 &&
                            TransceiverManager.getInstance().getControlConfig().getQosConfig().getDetectDuration() > 0) {
                        try {
                            int detectCount = TransceiverManager.getInstance().getControlConfig().getQosConfig().getDetectDuration() / TransceiverManager.getInstance().getControlConfig().getQosConfig().getDetectFreq();
                            if (detectCount > 0) {
                                netData.add(NativeManager.getInstance().ping(ip, "123456789012345678".getBytes(), detectCount,
                                        TransceiverManager.getInstance().getControlConfig().getQosConfig().getDetectFreq(), TransceiverManager.getInstance().getControlConfig().getQosConfig().getDetectTimeout()));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtil.e("ENQSDK", String.format("startQosApp prepare netData error:%s", e.toString()));
                        }
                    }

                    ArrayList<String> deviceList = new ArrayList<String>();
                    deviceList.add(ip);

                    // Filled with an empty string first so the report always has this key, even
                    // when the access type is null.
                    informationInfo.put("netaccesstype", "");
                    if (null != TransceiverManager.getInstance().netaccesstype) {
                        informationInfo.put("netaccesstype", TransceiverManager.getInstance().netaccesstype);
                    }

                    informationInfo.put("ip", deviceList.toString());
                    informationInfo.put("netData", netData.toString());
                    informationInfo.put("dbm", "");
                    informationInfo.put("cid", "");

                    ArrayList<String> durationList = new ArrayList<String>();
                    durationList.add(finalDuration);
                    // The request is built for a single device, this IP, with its net data and
                    // duration, and posted to enq/startQos.
                    QosStrategyReq qosStrategyReq = new QosStrategyReq(deviceList, netData, durationList);

                    HttpUtil httpUtil = new HttpUtil();
                    httpUtil.setmConnectTimeout(10000);
                    httpUtil.setmReadTimeout(10000);
                    String responseStr = httpUtil.post(String.format("https://%s/%s", TransceiverManager.getInstance().getBaseConfig().getHost(), "enq/startQos"), qosStrategyReq.generatePostParam());

                    if (responseStr == null) {
                        notify_msg = "startQosApp enq qos server response is null";
                        notify_error_code = ErrorCode.ERROR_HTTP_RESP_NULL.getKeyStr();
                        informationInfo.put("eventcode", notify_error_code);
                        LogUtil.e("ENQSDK", "startQosApp enq qos server response is null");
                        return;
                    } else {
                        // Clears any message set earlier so that only later steps decide the
                        // outcome.
                        notify_msg = "";
                        notify_error_code = ErrorCode.SUCCESS.getKeyStr();
                    }
                    LogUtil.i("ENQSDK", "startQosApp enq qos server response is " + responseStr);

                    // -10 stays as the code if the response has no code field. In that case, or
                    // with any non-zero code, the task ends with ERROR_HTTP_RESP_INVALID.
                    int errorCode = -10;
                    int monitorDuration = 0;
                    int qosDuration = 0;
                    String qosTag = "";
                    String qosUuid = "";
                    int monitorFreq = 0;
                    HashMap<String, String> qosIpInstanceIdMap = new HashMap<String, String>();
                    boolean isOpenPingMonitor = false;
                    ArrayList<String> referIpArray = new ArrayList<String>();
                    // Fields are read only when code is 0 and "data" exists; a missing uuid, tag,
                    // monitor field, referIp or map inside "data" throws JSONException and ends
                    // the task with ERROR_HTTP_RESP_INVALID. With code 0 but no "data", the values
                    // stay at their defaults and qosDuration stays 0.
                    try {
                        JSONObject responseJObj = new JSONObject(responseStr);
                        if (responseJObj.has("code")) {
                            errorCode = responseJObj.getInt("code");
                            if (errorCode == 0) {
                                if (responseJObj.has("data")) {
                                    qosUuid = responseJObj.getJSONObject("data").getString("uuid");
                                    qosTag = responseJObj.getJSONObject("data").getString("tag");
                                    monitorDuration = responseJObj.getJSONObject("data").getInt("monitorDuration");
                                    qosDuration = responseJObj.getJSONObject("data").getInt("qosDuration");
                                    monitorFreq = responseJObj.getJSONObject("data").getInt("monitorFreq");
                                    isOpenPingMonitor = responseJObj.getJSONObject("data").getBoolean("isOpenPingMonitor");
                                    // Out-of-range values are replaced rather than rejected: a
                                    // qosDuration or monitorDuration of 0 or 7200 becomes 3600,
                                    // and a monitorFreq of 3 or 2500 becomes 1000.
                                    if (qosDuration > 3600 || qosDuration < 1) {
                                        qosDuration = 3600;
                                    }

                                    if (monitorDuration > 3600 || monitorDuration < 1) {
                                        monitorDuration = 3600;
                                    }

                                    if (monitorFreq > 2000 || monitorFreq < 5) {
                                        monitorFreq = 1000;
                                    }

                                    JSONArray referIpJsonArray = responseJObj.getJSONObject("data").getJSONArray("referIp");
                                    // Entries that fail the IPv4 check are dropped and only go to
                                    // the report, not to the sessions.
                                    for (int i = 0; i < referIpJsonArray.length(); i++) {
                                        String ip = referIpJsonArray.getString(i);
                                        if (NetUtil.isIPv4(ip)) {
                                            referIpArray.add(ip);
                                        }
                                    }
                                    // Maps the server's IPs to instance ids. A value that cannot
                                    // be read as a string is logged and skipped without failing
                                    // the rest.
                                    JSONObject qosIpInstanceIdMapJson = responseJObj.getJSONObject("data").getJSONObject("qosIpInstanceIdMap");
                                    Iterator<String> iterator = qosIpInstanceIdMapJson.keys();
                                    while (iterator.hasNext()) {
                                        String iterator_item = iterator.next();
                                        try {
                                            qosIpInstanceIdMap.put(iterator_item, qosIpInstanceIdMapJson.getString(iterator_item));
                                        } catch (JSONException e) {
                                            LogUtil.e("ENQSDK", String.format("startQosApp parse qosIpInstanceMap failed:%s", e.toString()));
                                        }
                                    }
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        notify_msg = String.format("startQosApp parse qos server response failed:%s", e.toString());
                        notify_error_code = ErrorCode.ERROR_HTTP_RESP_INVALID.getKeyStr();
                        informationInfo.put("eventcode", notify_error_code);
                        LogUtil.i("ENQSDK", notify_msg);
                        return;
                    }

                    if (errorCode != 0) {
                        notify_msg = "startQosApp enq qos server response code is " + errorCode;
                        notify_error_code = ErrorCode.ERROR_HTTP_RESP_INVALID.getKeyStr();
                        informationInfo.put("eventcode", notify_error_code);
                        LogUtil.i("ENQSDK", notify_msg);
                        return;
                    }

                    informationInfo.put("qosUuid", qosUuid);
                    // The uuid is stored under the requesting IP, while the tag is device-wide and
                    // replaces the previous one.
                    QosService.getInstance().setQosEventId(ip, qosUuid);
                    QosService.getInstance().setQosEventTag(qosTag);
                    informationInfo.put("qosIp", qosIpInstanceIdMap.keySet().toString());
                    informationInfo.put("qosDuration", String.valueOf(qosDuration));
                    informationInfo.put("qosReferIp", referIpArray.toString());
                    informationInfo.put("qosTag", qosTag);
                    try {
                        dataObj.put("qosTag", qosTag);
                        dataObj.put("qosUuid", qosUuid);

                        // Records are stored only when the server returned at least one IP. Their
                        // keys are the IPs from the server's map, which need not include the
                        // requesting IP. A response without "data" leaves qosDuration at 0, so
                        // nothing is recorded.
                        int dataSum = qosIpInstanceIdMap.size();
                        if (dataSum > 0 && qosDuration > 0) {
                            ArrayList<String> qosedIps = QosService.getInstance().addQosInfo(qosIpInstanceIdMap, qosDuration);
                            if (qosedIps != null) {
                                informationInfo.put("qosRes", qosedIps.toString());
                            }
                            if (!(qosedIps == null || qosedIps.size() < 1)) {
                                // Computed again after the new records exist, so a successful
                                // start normally reports true here.
                                dataObj.put("qosState", QosService.getInstance().isQosByDevice());
                                dataObj.put("qosStartUnixTimestamp", System.currentTimeMillis() / 1000);
                                dataObj.put("qosDuration", qosDuration);

                                if (qosedIps.size() == 1 && qosedIps.get(0).compareToIgnoreCase(ip) == 0) {
                                    LogUtil.i("ENQSDK", "startQosApp qosed ip has been monitored");
                                }
                            } else {
                                LogUtil.i("ENQSDK", "startQosApp none ip has been qos");
                            }
                        }

                        // The monitor starts on its own thread so the notification below does not
                        // wait for it. An old monitor for the same IP is stopped before the new
                        // one is stored.
                        if (isOpenPingMonitor) {
                            final int finalMonitorDuration = monitorDuration;
                            final int finalMonitorFreq = monitorFreq;
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        if (QosService.this.ipPingMonitorInfoMap.containsKey(ip) && QosService.this.ipPingMonitorInfoMap.get(ip) != null) {
                                            QosService.this.ipPingMonitorInfoMap.get(ip).stopMonitor();
                                            LogUtil.i("ENQSDK", "startQosApp ip:" + ip + ",stop old pingMonitor");
                                        }
                                        PingMonitor pingMonitor = new PingMonitor();
                                        pingMonitor.startMonitor(ip, finalMonitorDuration, finalMonitorFreq, "", null);
                                        QosService.this.ipPingMonitorInfoMap.put(ip, pingMonitor);
                                        LogUtil.i("ENQSDK", "startQosApp ip:" + ip + ",create new pingMonitor");
                                    } catch (Exception err) {
                                        LogUtil.e("ENQSDK", "startQosApp ip:" + ip + ",start local pingMonitor error: " + err.toString());
                                    }
                                }
                            }).start();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.i("ENQSDK", "startQosApp " + e.toString());
                    }

                    // Errors inside the block above are only logged, so once a response with code
                    // 0 has been parsed the task always reports success.
                    notify_error_code = ErrorCode.SUCCESS.getKeyStr();
                    notify_msg = "startQosApp ok";
                    informationInfo.put("eventcode", notify_error_code);
                    LogUtil.i("ENQSDK", "startQosApp ok");
                } catch (Exception e) {
                    // Any other exception ends the task with ERROR_PARAM_TASK_INVALID; unlike the
                    // other paths, eventcode then holds the message text instead of a code.
                    notify_msg = String.format("startQosApp start qos error:%s", e.toString());
                    notify_error_code = ErrorCode.ERROR_PARAM_TASK_INVALID.getKeyStr();
                    informationInfo.put("eventcode", notify_msg);
                    LogUtil.i("ENQSDK", notify_msg);
                } finally {
                    // every outcome is sent back through the signal pipe and reported
                    try {
                        // After an early exit, dataObj still holds its initial values, so a failed
                        // start always reports zero start time and an empty tag and uuid.
                        notify.put("code", notify_error_code);
                        notify.put("msg", notify_msg);
                        notify.put("param", LocalTaskParam.generateJsonStr(param));
                        notify.put("data", dataObj);
                        notify.put("cmd", param.cmd);
                        JSONObject notifyObj = new JSONObject();
                        notifyObj.put("localTaskApi", notify);
                        if (TransceiverManager.getInstance().signalPipeCallback != null) {
                            LogUtil.i("ENQSDK", "startQosApp enter TransceiverManager.getInstance().signalPipeCallback is not null");
                            TransceiverManager.getInstance().signalPipeCallback.notifySystemInfo(notifyObj.toString());
                        } else {
                            LogUtil.i("ENQSDK", "startQosApp check TransceiverManager.getInstance().signalPipeCallback is null");
                        }
                        // The report is sent whether or not a callback is set, so each outcome
                        // reaches report2Tdm.
                        ReportBase.getInstance().report2Tdm("qosInfo", informationInfo);
                    } catch (JSONException err) {
                        err.printStackTrace();
                        LogUtil.i("ENQSDK", String.format("startQosApp Exceptin:%s", err.toString()));
                    }
                }
            }
        }).start();
        return ErrorCode.SUCCESS.getKey();
    }
}

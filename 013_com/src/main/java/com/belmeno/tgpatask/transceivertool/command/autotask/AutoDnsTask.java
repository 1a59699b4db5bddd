/*
 * Finds the resolver the device uses by asking the probe server which DNS server looked up a
 * random domain, and can first refresh the device's IPv6 address. It reads and writes shared
 * fields on the TransceiverManager singleton. randomUrl must already be set, and AutoInitTask's
 * DNS preparation is what sets it. localIp6 and localDns4 are overwritten on success. The run ends
 * as DONE when the probe returns a body, REDO when the body is empty, and FAILED on any exception.
 */
package com.belmeno.tgpatask.transceivertool.command.autotask;

import android.util.Base64;

import com.belmeno.tgpatask.TransceiverManager;
import com.belmeno.tgpatask.transceivertool.command.TNetCommandTask;
import com.belmeno.tgpatask.transceivertool.constant.ErrorCode;
import com.belmeno.tgpatask.transceivertool.constant.TaskStatus;
import com.belmeno.tgpatask.transceivertool.util.HttpUtil;
import com.belmeno.mgpa.toolkit.util.LogUtil;

import java.util.HashMap;

public class AutoDnsTask extends TNetCommandTask {



    /**
     * data is copied into a new map, so later changes to the caller's map don't reach the task; a
     * null data map makes putAll throw.
     */
    public AutoDnsTask(String name, long taskID, String type, HashMap<String, String> data, String taskScene) {
        this.name = name;
        this.taskScene = taskScene;
        this.taskID = taskID;
        this.type = type;
        this.data = new HashMap<String, String>();
        this.data.putAll(data);
        this.result = new HashMap<String, String>();
        this.result.put("taskScene", taskScene);
    }

    @Override
    public void executeTask() {
        LogUtil.i(tag, "[AutoDnsTask.executeTask] Begin! ");
        try {
            //如果支持ipv6,进行ipv6获取
            HttpUtil httpUtil = new HttpUtil();
            httpUtil.setmConnectTimeout(3 * 1000);
            httpUtil.setmReadTimeout(3 * 1000);


            // The IPv6 query runs only when netprottype contains "6" and a localIp6 longer than
            // three characters is already known. A reply replaces localIp6 only if it contains
            // ':', so a reply without a colon leaves the old value.
            if (TransceiverManager.getInstance().netprottype.contains("6") && TransceiverManager.getInstance().localIp6 != null && TransceiverManager.getInstance().localIp6.length() > 3) {
                LogUtil.i(tag, "begin get v6ip http request:");
                String urlStr6 = String.format("https://%s/%s", TransceiverManager.getInstance().getBaseConfig().getV6Host(), "enq/getip");
                String response = httpUtil.get(urlStr6);
                LogUtil.i(tag, "getip response:" + response);
                if (response != null && response.contains(":")) {
                    TransceiverManager.getInstance().localIp6 = response;
                }
            }


            //通过探测接口获取本地DNS
            String url = TransceiverManager.getInstance().randomUrl;
            // The random domain is Base64-encoded with NO_WRAP, so the query parameter holds no
            // line breaks; getBytes uses the platform default charset.
            String TestUrlStr = String.format("https://%s/%s?domain=%s", TransceiverManager.getInstance().getBaseConfig().getHost(), "enq/probe_redis", Base64.encodeToString(url.getBytes(), Base64.NO_WRAP));
            LogUtil.i(tag, "autodns url :" + TestUrlStr);
            // This blocks the thread for 2000 ms before the probe request; an interrupt ends in
            // the catch block as FAILED.
            Thread.sleep(2000);

            String response = httpUtil.get(TestUrlStr);


            // Any non-empty body is stored as localDns4 exactly as received.
            if (response != null && response.length() > 0) {
                LogUtil.i(tag, "dns response:" + response);
                TransceiverManager.getInstance().localDns4 = response;
                status = TaskStatus.DONE.getKey();
                errorCode = ErrorCode.SUCCESS.getKey();
            } else {
                LogUtil.e(tag, "Fail: autodns result is null");
                // 响应体为空，应该重做
                status = TaskStatus.REDO.getKey();
                errorCode = ErrorCode.ERROR_HTTP_RESP_NULL.getKey();

            }
        } catch (Exception e) {
            // This catches network errors, a null randomUrl and an interrupted sleep alike.
            LogUtil.e(tag, "Fail:" + e.toString());
            status = TaskStatus.FAILED.getKey();
            errorCode = ErrorCode.ERROR_TASK_FAIL_UNKNOWN.getKey();
        }
        finally {
            // This runs whatever the outcome and logs whatever localDns4 holds, which may be a
            // value from an earlier run or null.
            LogUtil.i(tag, "Success:" + TransceiverManager.getInstance().localDns4);
        }
    }

    @Override
    public boolean checkParamValid() {
        if (TransceiverManager.getInstance().randomUrl == null){
            return false;
        }
        return true;
    }

}

package com.belmeno.tgpatask.transceivertool.command.detectnet;

import com.belmeno.tgpatask.transceivertool.constant.ConfigConsts;
import com.belmeno.tgpatask.transceivertool.util.HttpUtil;
import com.belmeno.tgpatask.transceivertool.command.TNetCommandTask;
import com.belmeno.tgpatask.transceivertool.constant.ErrorCode;
import com.belmeno.tgpatask.transceivertool.constant.TaskStatus;

import java.util.HashMap;

/** Server task "httpboce": times an HTTP GET of data["url"]. */
public class HttpBoceTask extends TNetCommandTask {

    public HttpBoceTask(String name, long taskID, String type, HashMap<String, String> data, String taskScene) {
        this.name = name;
        this.taskID = taskID;
        this.type = type;
        this.taskScene = taskScene;
        this.data = new HashMap<String, String>(data);
        this.result = new HashMap<String, String>();
        this.result.put("taskScene", taskScene);
    }

    @Override
    public void executeTask() {
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.setmConnectTimeout(ConfigConsts.MAX_HTTPSTIME);
        httpUtil.setmReadTimeout(ConfigConsts.MAX_HTTPSTIME);
        long start = System.currentTimeMillis();
        String response = httpUtil.get(data.get("url"));
        result.put("url", data.get("url"));
        result.put("costTime", String.valueOf(System.currentTimeMillis() - start));
        status = response != null ? TaskStatus.DONE.getKey() : TaskStatus.FAILED.getKey();
        errorCode = response != null ? ErrorCode.SUCCESS.getKey() : ErrorCode.ERROR_HTTP_RESP_NULL.getKey();
    }

    @Override
    public boolean checkParamValid() {
        return data.get("url") != null && !data.get("url").isEmpty();
    }
}

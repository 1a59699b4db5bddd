package com.belmeno.tgpatask.transceivertool.command.detectnet;

import com.belmeno.tgpatask.transceivertool.constant.ConfigConsts;
import com.belmeno.tgpatask.transceivertool.cpp.NativeManager;
import com.belmeno.tgpatask.transceivertool.command.TNetCommandTask;
import com.belmeno.tgpatask.transceivertool.constant.ErrorCode;
import com.belmeno.tgpatask.transceivertool.constant.TaskStatus;

import java.util.HashMap;

/** Server task "tracert": traces the route to data["target"] and reports the hops. */
public class TracertTask extends TNetCommandTask {

    public TracertTask(String name, long taskID, String type, HashMap<String, String> data, String taskScene) {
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
        String hops = NativeManager.getInstance().tracert(data.get("target"), new byte[ConfigConsts.DEFAULT_PING_SIZE],
                ConfigConsts.DEFAULT_PING_COUNT, ConfigConsts.MAX_SOCKTIME, ConfigConsts.DEFAULT_PING_DURATION,
                ConfigConsts.DEFAULT_TRACERT_MAX_HOP);
        result.put("target", data.get("target"));
        result.put("hops", hops);
        status = hops.isEmpty() ? TaskStatus.FAILED.getKey() : TaskStatus.DONE.getKey();
        errorCode = hops.isEmpty() ? ErrorCode.ERROR_NETWORK_EXCEPTION.getKey() : ErrorCode.SUCCESS.getKey();
    }

    @Override
    public boolean checkParamValid() {
        return data.get("target") != null && !data.get("target").isEmpty();
    }
}

package com.belmeno.tgpatask.transceivertool.command.syslog;

import android.os.Build;

import com.belmeno.tgpatask.TransceiverManager;
import com.belmeno.tgpatask.transceivertool.command.TNetCommandTask;
import com.belmeno.tgpatask.transceivertool.constant.ErrorCode;
import com.belmeno.tgpatask.transceivertool.constant.TaskStatus;

import java.util.HashMap;

/** Server task "syslog": reports the device and network facts the tool knows. */
public class SysLogTask extends TNetCommandTask {

    public SysLogTask(String name, long taskID, String type, HashMap<String, String> data, String taskScene) {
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
        TransceiverManager.getInstance().refreshNetworkInfo();
        result.put("manufacturer", Build.MANUFACTURER);
        result.put("model", Build.MODEL);
        result.put("osVersion", Build.VERSION.RELEASE);
        result.put("netaccesstype", TransceiverManager.getInstance().netaccesstype);
        result.put("localIp4", String.valueOf(TransceiverManager.getInstance().localIp4));
        result.put("localDns4", String.valueOf(TransceiverManager.getInstance().localDns4));
        status = TaskStatus.DONE.getKey();
        errorCode = ErrorCode.SUCCESS.getKey();
    }

    @Override
    public boolean checkParamValid() {
        return true;
    }
}

package com.belmeno.tgpatask.transceivertool.command.pipeline;

import com.belmeno.tgpatask.TransceiverManager;
import com.belmeno.tgpatask.VmpCallback;

import org.json.JSONObject;
import com.belmeno.tgpatask.transceivertool.command.TNetCommandTask;
import com.belmeno.tgpatask.transceivertool.constant.ErrorCode;
import com.belmeno.tgpatask.transceivertool.constant.TaskStatus;

import java.util.HashMap;

/** Server task "signal": hands the task data to the game through the signal pipe callback. */
public class SignalPipeTask extends TNetCommandTask {

    public SignalPipeTask(String name, long taskID, String type, HashMap<String, String> data, String taskScene) {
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
        VmpCallback callback = TransceiverManager.getInstance().signalPipeCallback;
        if (callback == null || !TransceiverManager.getInstance().getControlConfig().getSignalpipeAvailable()) {
            status = TaskStatus.FAILED.getKey();
            errorCode = ErrorCode.ERROR_CONFIG_FUNC_CLOSE.getKey();
            return;
        }
        callback.notifySystemInfo(new JSONObject(data).toString());
        status = TaskStatus.DONE.getKey();
        errorCode = ErrorCode.SUCCESS.getKey();
    }

    @Override
    public boolean checkParamValid() {
        return true;
    }
}

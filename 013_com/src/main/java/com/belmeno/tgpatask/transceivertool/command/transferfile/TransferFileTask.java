package com.belmeno.tgpatask.transceivertool.command.transferfile;

import android.util.Base64;

import com.belmeno.mgpa.toolkit.util.FileUtil;
import com.belmeno.tgpatask.TransceiverManager;
import com.belmeno.tgpatask.transceivertool.constant.ConfigConsts;
import com.belmeno.tgpatask.transceivertool.util.HttpUtil;

import org.json.JSONObject;
import com.belmeno.tgpatask.transceivertool.command.TNetCommandTask;
import com.belmeno.tgpatask.transceivertool.constant.ErrorCode;
import com.belmeno.tgpatask.transceivertool.constant.TaskStatus;

import java.util.HashMap;

/** Server task "log": uploads the file data["path"] to the server file route. */
public class TransferFileTask extends TNetCommandTask {

    public TransferFileTask(String name, long taskID, String type, HashMap<String, String> data, String taskScene) {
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
        String path = data.get("path");
        if (!FileUtil.isFileExsits(path)) {
            status = TaskStatus.FAILED.getKey();
            errorCode = ErrorCode.ERROR_SYSTEM_NO_FILE.getKey();
            return;
        }
        try {
            JSONObject body = new JSONObject();
            body.put("taskId", taskID);
            body.put("name", new java.io.File(path).getName());
            body.put("content", Base64.encodeToString(FileUtil.readFile(path).getBytes(), Base64.NO_WRAP));
            String response = new HttpUtil().post(String.format("https://%s/%s",
                    TransceiverManager.getInstance().getBaseConfig().getHost(), ConfigConsts.UPLOADFILE_LOCATION), body.toString());
            status = response != null ? TaskStatus.DONE.getKey() : TaskStatus.FAILED.getKey();
            errorCode = response != null ? ErrorCode.SUCCESS.getKey() : ErrorCode.ERROR_HTTP_RESP_NULL.getKey();
        } catch (Exception e) {
            status = TaskStatus.FAILED.getKey();
            errorCode = ErrorCode.ERROR_SYSTEM_IO.getKey();
        }
    }

    @Override
    public boolean checkParamValid() {
        return data.get("path") != null;
    }
}

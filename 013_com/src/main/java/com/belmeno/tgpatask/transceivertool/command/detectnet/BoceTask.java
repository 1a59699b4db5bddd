package com.belmeno.tgpatask.transceivertool.command.detectnet;

import com.belmeno.tgpatask.transceivertool.constant.ConfigConsts;

import java.net.InetSocketAddress;
import java.net.Socket;
import com.belmeno.tgpatask.transceivertool.command.TNetCommandTask;
import com.belmeno.tgpatask.transceivertool.constant.ErrorCode;
import com.belmeno.tgpatask.transceivertool.constant.TaskStatus;

import java.util.HashMap;

/** Server task "boce": times a TCP connect to data["target"] ("host:port"). */
public class BoceTask extends TNetCommandTask {

    public BoceTask(String name, long taskID, String type, HashMap<String, String> data, String taskScene) {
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
        String[] hostPort = data.get("target").split(":");
        long start = System.currentTimeMillis();
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(hostPort[0], Integer.parseInt(hostPort[1])), ConfigConsts.MAX_SOCKTIME);
            result.put("connectTime", String.valueOf(System.currentTimeMillis() - start));
            status = TaskStatus.DONE.getKey();
            errorCode = ErrorCode.SUCCESS.getKey();
        } catch (Exception e) {
            result.put("connectTime", "-1");
            status = TaskStatus.FAILED.getKey();
            errorCode = ErrorCode.ERROR_DETECT_TIMEOUT.getKey();
        }
        result.put("target", data.get("target"));
    }

    @Override
    public boolean checkParamValid() {
        return data.get("target") != null && data.get("target").contains(":");
    }
}

package com.belmeno.tgpatask.transceivertool.local;

import com.belmeno.tgpatask.TransceiverManager;
import com.belmeno.tgpatask.VmpCallback;
import com.belmeno.tgpatask.transceivertool.constant.ErrorCode;
import com.belmeno.tgpatask.transceivertool.json.IcmpConfig;
import com.belmeno.tgpatask.transceivertool.json.LocalTaskParam;
import com.belmeno.tgpatask.transceivertool.util.ThreadPoolManager;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * The "udp" local task: sends one datagram to each "host:port" of "ipList" and gives the time to
 * the echo in ms, or -1 without an answer.
 */
public class UdpDetect implements ILocalTask {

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
                IcmpConfig config = TransceiverManager.getInstance().getControlConfig().getIcmpConfig();
                int timeout = (config != null ? config : new IcmpConfig()).getSoTimeout();
                for (String target : rawData.param.get("ipList").split(";")) {
                    String[] hostPort = target.split(":");
                    long rtt = -1;
                    try (DatagramSocket socket = new DatagramSocket()) {
                        socket.setSoTimeout(timeout);
                        byte[] content = new byte[32];
                        long sent = System.currentTimeMillis();
                        socket.send(new DatagramPacket(content, content.length,
                                new InetSocketAddress(hostPort[0], Integer.parseInt(hostPort[1]))));
                        socket.receive(new DatagramPacket(new byte[1024], 1024));
                        rtt = System.currentTimeMillis() - sent;
                    } catch (Exception ignore) {
                        // no answer in time
                    }
                    try {
                        data.put(target, rtt);
                    } catch (Exception ignore) {
                    }
                }
                IcmpDetect.notifyResult(rawData, uuid, callback, ErrorCode.SUCCESS.getKey(), "", data, start);
            }
        });
        return ErrorCode.SUCCESS.getKey();
    }

    @Override
    public int checkParam(HashMap<String, String> param) {
        if (TransceiverManager.getInstance().getAppContext() == null) {
            return ErrorCode.ERROR_DATA_INIT_INVALID.getKey();
        }
        String ipList = param.get("ipList");
        return ipList != null && ipList.contains(":") ? ErrorCode.SUCCESS.getKey() : ErrorCode.ERROR_PARAM_TASK_INVALID.getKey();
    }
}

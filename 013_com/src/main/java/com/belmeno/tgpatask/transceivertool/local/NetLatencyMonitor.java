/*
 * Measures round-trip latency to up to five targets at a fixed interval and reports the latest
 * values through a callback. A coordinating thread starts one DetectRtt probe thread per target; a
 * probe uses a native ping when the target has no port and a UDP send-and-receive when it has one.
 * Each probe writes its latest result into a ReportData held in a map shared with the coordinator.
 * Every mFreq milliseconds the coordinator reads those results in list order and passes their
 * string form to the callback. stop only clears isRunning, and a later start builds a new
 * coordinator whose identity tells older probes to exit.
 */
package com.belmeno.tgpatask.transceivertool.local;

import com.belmeno.tgpatask.VmpCallback;
import com.belmeno.tgpatask.transceivertool.cpp.NativeManager;
import com.belmeno.tgpatask.transceivertool.json.LocalTaskParam;
import com.belmeno.mgpa.toolkit.util.LogUtil;
import com.belmeno.tgpatask.transceivertool.util.NetUtil;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class NetLatencyMonitor {
    private static final String tag = "ENQSDK";
    /**
     * Interval in milliseconds for probing, for reporting and for the staleness check in
     * ReportData; init replaces values below 100 with 1000.
     */
    private int mFreq = 1000;
    private List<String> mIpList = new ArrayList<>();
    private boolean hasInit = false;
    /**
     * Volatile because probe threads and the coordinator compare themselves against it on every
     * loop to decide whether they are still current.
     */
    private volatile Thread monitorThread;
    private boolean isRunning = false;
    /**
     * Milliseconds passed to the native ping and used as the UDP receive timeout.
     */
    private int mTimeout = 600;
    /**
     * Keyed by the mIpList entry; probe threads write to it and the coordinator reads from it.
     */
    private HashMap<String, ReportData> dateInfoMap = new HashMap<>();
    private VmpCallback mCallback;
    /**
     * Payload sent on each probe, either a zero-filled buffer sized by the size parameter or the
     * bytes taken from the content parameter.
     */
    private byte[] contentBytes;

    private NetLatencyMonitor() {
    }

    /**
     * Lazy holder idiom: INSTANCE is created when the holder class is first initialised, and the
     * JVM guarantees class initialisation happens once.
     */
    public static NetLatencyMonitor getInstance() {
        return NetLatencyMonitorInstance.INSTANCE;
    }

    private static class NetLatencyMonitorInstance {
        private static final NetLatencyMonitor INSTANCE = new NetLatencyMonitor();
    }

    /**
     * @return 0:succ, -1:other error, 1:param error 2:too many ip
     */
    private int init(LocalTaskParam mGameParam, VmpCallback callback) {
        // Refuses to reconfigure while running. If freq or size is absent, parseInt receives null
        // and throws, so both keys are required and yield 1.
        if (isRunning) {
            LogUtil.e(tag, "please stop monitor");
            return 1;
        }
        try {
            int freq = Integer.parseInt(mGameParam.param.get("freq"));
            int len = Integer.parseInt(mGameParam.param.get("size"));
            mFreq = freq;
            if (mFreq < 100)
                mFreq = 1000;
            // Example: size 2000 is out of range, so a 32-byte buffer is used; freq 50 becomes
            // 1000.
            if (len >= 16 && len <= 1400) {
                contentBytes = new byte[len];
            } else {
                contentBytes = new byte[32];
            }
        } catch (Exception e) {
            LogUtil.e(tag, "invalid param");
            return 1;
        }
        if (mGameParam.param.containsKey("ipList")) {
        } else {
            LogUtil.e(tag, "invalid param");
            return 1;
        }

        if (mGameParam.param.containsKey("content")) {
            // A content value starting with the marker is converted by NetUtil, and any other
            // value is sent as its default-charset bytes; either way it replaces the size-based
            // buffer.
            if(mGameParam.param.get("content").startsWith("*#9527#") && mGameParam.param.get("content").length() > 7){
                contentBytes = NetUtil.generateBytesFromString(mGameParam.param.get("content").substring(7));
            }else {
                contentBytes = mGameParam.param.get("content").getBytes();
            }
        }
        String ipList = mGameParam.param.get("ipList");
        String[] ips = ipList.split(";");
        mIpList.clear();
        for (String iterator : ips) {
            // Only entries longer than seven characters are kept, so empty segments from a
            // trailing ';' are skipped.
            if (iterator.length() > 7) {
                mIpList.add(iterator);
            }
        }

        // mIpList has already been replaced at this point, but the callback is not stored.
        if (mIpList.size() > 5) {
            return 2;
        }

        if (callback == null) {
            LogUtil.e(tag, "callback is null ");
            return -1;
        }
        this.mCallback = callback;
        hasInit = true;
        return 0;
    }

    public int start(LocalTaskParam netTaskParam, VmpCallback callback) {
        int ret = init(netTaskParam, callback);
        if (ret != 0)
            return ret;
        // A new monitor thread replaces any old one that is still winding down after stop.
        if (monitorThread == null || !monitorThread.isAlive() || !isRunning) {
            monitorThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    //初始化探测线程
                    for (int index = 0; index < mIpList.size(); index++) {
                        String ip = mIpList.get(index).split(":")[0];
                        String port = mIpList.get(index).split(":").length > 1 ? mIpList.get(index).split(":")[1] : "";
                        // The entry must exist before its probe starts, because the probe and the
                        // coordinator call get on it without a null check.
                        dateInfoMap.put(mIpList.get(index), new ReportData(ip));
                        new Thread(new DetectRtt(ip, port)).start();
                    }
                    //汇总延时
                    long[] rttArray = new long[mIpList.size()];
                    while (isRunning && monitorThread == Thread.currentThread()) {
                        try {
                            Thread.sleep(mFreq);
                            for (int index = 0; index < mIpList.size(); index++) {
                                // getRtt gives -1 for a target whose last update is older than
                                // mFreq.
                                rttArray[index] = dateInfoMap.get(mIpList.get(index)).getRtt();
                            }
                            if (mCallback != null) {
                                mCallback.notifySystemInfo(Arrays.toString(rttArray));
                            }
                        } catch (Exception e) {
                            LogUtil.e(tag, "Exception:" + e.toString());
                            continue;
                        }
                    }
                }
            });
            // Set before start so the new thread's first loop check passes.
            isRunning = true;
            monitorThread.start();
        }
        return 0;
    }

    /**
     * stop监控
     */
    public int stop() {
        // Threads notice the flag only at their next loop check, after any current sleep, ping or
        // receive has finished.
        isRunning = false;
        return 0;
    }

    private class DetectRtt implements Runnable {
        private String host = "";
        private String port = "";               //目标端口
        private String mapIndex = "";           //记录数据的索引
        private String ip = "";                 //探测ip
        /**
         * The object is built on the coordinator thread, so owner is that coordinator; once start
         * replaces monitorThread, this probe's loop ends.
         */
        private final Thread owner = Thread.currentThread();

        DetectRtt(String host, String port) {
            this.host = host;
            this.port = port;
            // Rebuilds the same key that the coordinator used for dateInfoMap.
            mapIndex = port!=null && port.length()>1 ? String.format("%s:%s", this.host, this.port) : this.host;
        }

        public void run() {
            DatagramSocket datagramSocket = null;
            try {
                // Resolved once; if resolution fails, the outer catch ends the probe and the
                // target reads -1 from then on.
                this.ip = InetAddress.getByName(host).getHostAddress();
                if (port == null || port.length() <= 1) {
                    //无端口时使用native ping
                    while (isRunning && owner == monitorThread) {
                        long startReqTime = System.currentTimeMillis();
                        String resApp = NativeManager.getInstance().ping(ip, contentBytes, 1, 50, mTimeout);
                        // An empty or null result, or one equal to "-1.000", is recorded as -1.
                        if (resApp != null && resApp.length() >= 1 && resApp.compareToIgnoreCase("-1.000") != 0) {
                            try {
                                // Keeps the integer milliseconds: "23.456;" becomes "23", which is
                                // stored as 23.
                                String rtt = resApp.replaceAll(";", "").split("\\.")[0];
                                dateInfoMap.get(mapIndex).refreshRttInfo(Long.parseLong(rtt));
                            } catch (Exception e) {
                                dateInfoMap.get(mapIndex).refreshRttInfo(-1);
                            }
                        } else {
                            dateInfoMap.get(mapIndex).refreshRttInfo(-1);
                        }
                        // Sleeps for the rest of the period: with mFreq 1000 and a 230 ms ping it
                        // sleeps 770; a slow ping starts the next round at once.
                        long sleepTime = mFreq - (System.currentTimeMillis() - startReqTime);
                        if (sleepTime > 1) {
                            Thread.sleep(sleepTime);
                        }
                    }
                } else {
                    //udp ping
                    InetSocketAddress socketAddress = new InetSocketAddress(ip, Integer.parseInt(port));
                    long startReqTime;
                    byte[] data = new byte[1024];
                    // An empty payload is only logged, and sending still goes ahead.
                    if (contentBytes.length == 0) {
                        LogUtil.e(tag, "contentBytes generate error");
                    }
                    DatagramPacket datagramPacket = new DatagramPacket(contentBytes, contentBytes.length);
                    // Any datagram up to 1024 bytes counts as the reply; its content is not
                    // checked.
                    DatagramPacket recvDatagramPacket = new DatagramPacket(data, data.length);
                    datagramSocket = new DatagramSocket();
                    datagramSocket.setSoTimeout(mTimeout);
                    while (isRunning && owner == monitorThread) {
                        startReqTime = System.currentTimeMillis();
                        long endTime;
                        try {
                            // A recreated socket is unconnected, so it connects again here.
                            if (!datagramSocket.isConnected())
                                datagramSocket.connect(socketAddress);
                            datagramSocket.send(datagramPacket);
                            datagramSocket.receive(recvDatagramPacket);
                            endTime = System.currentTimeMillis();
                            // The RTT covers the wall-clock time from before the send until after
                            // the receive.
                            dateInfoMap.get(mapIndex).refreshRttInfo(endTime - startReqTime);
                        } catch (Exception e) {
                            // On a timeout or error the value is not refreshed, so it ages out to
                            // -1 in getRtt. The socket is replaced so that later rounds start
                            // clean.
                            LogUtil.e(tag, "Exception:" + e.toString());
                            endTime = System.currentTimeMillis();
                            if (!datagramSocket.isClosed()) {
                                datagramSocket.close();
                            }
                            datagramSocket = new DatagramSocket();
                            datagramSocket.setSoTimeout(mTimeout);
                        }

                        // Example: mFreq 1000 and a 600 ms timeout leave 400 ms of sleep.
                        long sleepTime = mFreq - (endTime - startReqTime);
                        if (sleepTime > 1) {
                            Thread.sleep(sleepTime);
                        }
                    }
                    if (!datagramSocket.isClosed()) {
                        datagramSocket.close();
                    }
                }
            } catch (Exception e) {
                LogUtil.e(tag, "Exception:" + e.toString());
            }
            // Also reached when an exception left the loop early; closing an already closed
            // DatagramSocket has no effect.
            if (null != datagramSocket) {
                try {
                    datagramSocket.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private class ReportData {
        private long dataTime;
        private long rtt;
        private String ip;

        public ReportData(String ip) {
            this.ip = ip;
        }

        public void refreshRttInfo(long rtt) {
            // The timestamp lets getRtt judge freshness.
            dataTime = System.currentTimeMillis();
            this.rtt = rtt;
        }

        public long getRtt() {
            // Example: with mFreq 1000, an update at 5000 ms read at 6200 ms returns -1. The
            // initial dataTime of 0 also yields -1 until the first update.
            if (dataTime + mFreq < System.currentTimeMillis()) {
                return -1;
            } else {
                return rtt;
            }
        }


    }
}

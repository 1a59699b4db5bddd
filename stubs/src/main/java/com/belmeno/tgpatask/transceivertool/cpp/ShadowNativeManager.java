// Stand-in for the transceiver tool's native library (libtranscevier / libgcloudcore): the
// ping, trace and continuous ping of NativeManager, measured in Java against this machine.
// Ping: each packet's round trip in ms ("%.3f"), ";"-separated, "-1.000" for no reply. Trace:
// "hop:address:ms;" up to the hop that reaches the target ("*" for a silent hop).
package com.belmeno.tgpatask.transceivertool.cpp;

import java.net.InetAddress;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(NativeManager.class)
public class ShadowNativeManager {
    private static final Map<String, Thread> continuePings = new ConcurrentHashMap<>();

    private static double rtt(InetAddress address, int ttl, int timeout) {
        try {
            long start = System.nanoTime();
            boolean reached = ttl > 0 ? address.isReachable(null, ttl, timeout) : address.isReachable(timeout);
            return reached ? (System.nanoTime() - start) / 1e6 : -1;
        } catch (Exception e) {
            return -1;
        }
    }

    @Implementation
    protected String runPing(int ipType, String target, byte[] data, int count, int timeout, int interval, int payload) {
        StringBuilder out = new StringBuilder();
        try {
            InetAddress address = InetAddress.getByName(target);
            for (int i = 0; i < Math.max(1, count); i++) {
                if (i > 0) {
                    out.append(';');
                    Thread.sleep(Math.max(0, interval));
                }
                out.append(String.format(Locale.ENGLISH, "%.3f", rtt(address, 0, timeout)));
            }
        } catch (Exception e) {
            return "-1.000";
        }
        return out.toString();
    }

    @Implementation
    protected String runMultiSocketPing(int ipType, String target, byte[] data, int count, int timeout, int interval) {
        return runPing(ipType, target, data, count, timeout, interval, -1);
    }

    @Implementation
    protected String runLossPing(int ipType, String target, byte[] data, int count, int timeout, int interval) {
        return runPing(ipType, target, data, count, timeout, interval, -1);
    }

    @Implementation
    protected String runTracert(int ipType, String target, byte[] data, int count, int timeout, int interval, int maxHop) {
        StringBuilder out = new StringBuilder();
        try {
            InetAddress address = InetAddress.getByName(target);
            for (int hop = 1; hop <= maxHop; hop++) {
                // Java's isReachable only reports whether the target itself answered, so every hop
                // short of the target reads "*" and -1.000 here, where a traceroute names the
                // router that answered each hop.
                double ms = rtt(address, hop, timeout);
                out.append(hop).append(':').append(ms >= 0 ? address.getHostAddress() : "*").append(':')
                        .append(String.format(Locale.ENGLISH, "%.3f", ms)).append(';');
                if (ms >= 0) {
                    break;
                }
            }
        } catch (Exception e) {
            return "";
        }
        return out.toString();
    }

    @Implementation
    protected int createICMPSock(int ipType) {
        return 1;
    }

    @Implementation
    protected boolean closeICMPSock(int sockFd) {
        return true;
    }

    @Implementation
    protected boolean runContinuePing(int ipType, String target, byte[] data, int count, int interval,
                                      NativeCallback callback) {
        Thread thread = new Thread(() -> {
            try {
                InetAddress address = InetAddress.getByName(target);
                for (int i = 0; i < count && continuePings.get(target) == Thread.currentThread(); i++) {
                    callback.onPingResult(target, String.format(Locale.ENGLISH, "%.3f", rtt(address, 0, interval)));
                    Thread.sleep(Math.max(1, interval));
                }
            } catch (Exception ignore) {
                // stopped
            }
            continuePings.remove(target, Thread.currentThread());
        }, "continue_ping");
        thread.setDaemon(true);
        continuePings.put(target, thread);
        thread.start();
        return true;
    }

    @Implementation
    protected void stopContinuePing(String target) {
        Thread thread = continuePings.remove(target);
        if (thread != null) {
            thread.interrupt();
        }
    }
}

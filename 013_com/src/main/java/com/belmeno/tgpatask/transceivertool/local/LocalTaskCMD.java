/*
 * Maps the cmd strings found in task data to commands; any string that matches none becomes
 * UNKNOWN.
 */
package com.belmeno.tgpatask.transceivertool.local;

public enum LocalTaskCMD {
    UNKNOWN("unknown"),
    LOG("log"),
    DNS("dns"),
    COUTOMEPIPE("customepipe"),
    PING("ping"),
    ICMP("ping"), // use ping replace icmp to send icmp data
    UDP("udp"),
    QOS("qos"),
    TAPD("tapd"),
    TAPDTEMP("tapdtemp"),;

    private final String cmd;

    LocalTaskCMD(String cmd) {
        this.cmd = cmd;
    }

    public String getCMD() {
        return this.cmd;
    }

    /**
     * Scans in declaration order, so "ping" yields PING and never ICMP. A null cmd gives UNKNOWN,
     * since equals(null) is false.
     */
    public static LocalTaskCMD getByCMD(String cmd) {
        for (LocalTaskCMD type: LocalTaskCMD.values()) {
            if (type.getCMD().equals(cmd)) {
                return type;
            }
        }
        return UNKNOWN;
    }
}

/*
 * Holds one network node's settings: its ip, a type code, host, a flag bitmask, TCP and UDP port
 * ranges, and IP and domain lists. create returns null when the ip is null or empty, so every
 * instance has a non-empty ip. withFlags builds a copy that differs only in its flags. The
 * accessors decode single bits of the mask into booleans and a Protocol. Lists are stored and
 * returned as the same references they were given, not copied.
 */
package com.dalvolin.common.network;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvolin.common.net.Protocol;

import java.util.List;

public class NodeConfig {

    public final String ip;
    public final int type;
    public final boolean isAsciiCode;
    private final String host;
    public  final int flags;

    private final List<PortRange> tcpPortRanges;
    private final List<PortRange> udpPortRanges;

    private final List<String> domainList;
    private final List<String> ipList;

    private NodeConfig(
            String ip,
            int type,
            String host,
            int flags,
            List<PortRange> tcpPortRanges,
            List<PortRange> udpPortRanges,
            List<String> ipList,
            List<String> domainList) {
        this.ip = ip;
        this.type = type;
        this.host = host;
        this.flags = flags;
        this.isAsciiCode = this.ip.length() == 3 && isAsciiPrintable(this.ip);

        this.tcpPortRanges = tcpPortRanges;
        this.udpPortRanges = udpPortRanges;

        this.ipList = ipList;
        this.domainList = domainList;

    }

    private static boolean isAsciiPrintable(String string) {
        for(int i = string.length() - 1; i >= 0; -- i) {
            char c = string.charAt(i);
            // The upper bound is inclusive, so character 127 passes. An empty string would return
            // true, but the constructor only calls this on three-character strings.
            if (c < ' ' || c > 127) {
                return false;
            }
        }
        return true;
    }

    @Nullable
    public static NodeConfig create(
            String ip,
            int type,
            String host,
            int flags,
            List<PortRange> tcpPortRanges,
            List<PortRange> udpPortRanges,
            List<String> ipList,
            List<String> domainList
    ) {
        // TextUtils.isEmpty covers both null and "", so the constructor's ip.length() call never
        // sees null.
        if (TextUtils.isEmpty(ip)) {
            return null;
        }
        return new NodeConfig(
                ip,
                type,
                host,
                flags,
                tcpPortRanges,
                udpPortRanges,
                ipList,
                domainList
        );
    }

    @NonNull
    NodeConfig withFlags(int flags) {
        return new NodeConfig(
                this.ip,
                this.type,
                this.host,
                flags,
                this.tcpPortRanges,
                this.udpPortRanges,
                this.ipList,
                this.domainList
        );
    }

    public boolean isFlagOneSet() {
        return (this.flags & 0x01) != 0;
    }

    public boolean isFlagTwoSet() {
        return (this.flags & 0x02) != 0;
    }

    public boolean isSpecialType() {
        return type == 2;
    }

    @NonNull
    public Protocol getProtocol() {
        if ((this.flags & 0x10) != 0) {
            return (this.flags & 0x20) != 0 ? Protocol.BOTH : Protocol.UDP;
        }
        return (this.flags & 0x20) != 0 ? Protocol.TCP : Protocol.BOTH;
    }

    public int getFlags() {
        return flags;
    }

    /**
     * The list passed to create comes back as is, including null if null was given. The same holds
     * for the three getters below.
     */
    public Iterable<PortRange> getTcpPortRanges() {
        return this.tcpPortRanges;
    }

    public Iterable<PortRange> getUdpPortRanges() {
        return this.udpPortRanges;
    }

    public Iterable<String> getDomainList() {
        return this.domainList;
    }

    public Iterable<String> getIpList() {
        return this.ipList;
    }

    public static class PortRange {
        public final int startPort;
        public final int endPort;

        /**
         * Start and end are stored as given, with no check that start is not above end.
         */
        public PortRange(int start, int stop) {
            this.startPort = start;
            this.endPort = stop;
        }

        @Override
        public String toString() {
            return String.format(Formats.DEFAULT_LOCALE, "[startPort=%d, endPort=%d]", startPort, endPort);
        }

        @Override
        public boolean equals(Object o) {
            if (o == null) {
                return false;
            }
            if (o == this) {
                return true;
            }
            if (!(o instanceof PortRange)) {
                return false;
            }
            PortRange other = (PortRange) o;
            // Two ranges are equal only when both their start and end ports match.
            return this.startPort == other.startPort
                    && this.endPort == other.endPort;
        }
    }

}

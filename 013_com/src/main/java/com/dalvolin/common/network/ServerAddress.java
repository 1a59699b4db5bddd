/*
 * Parses the leading http or https part of a URL into scheme, host and port, compares addresses,
 * and renders them back as text. A port of -1 means none was given, and toString then leaves it
 * out.
 */
package com.dalvolin.common.network;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.dalvolin.common.Equality;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ServerAddress {

    public final String scheme;
    public final String host;
    public final int port;

    public ServerAddress(String scheme, String host, int port) {
        // A null or empty scheme becomes "http". The host is stored unchecked, but toString needs
        // it to be non-null.
        this.scheme = TextUtils.isEmpty(scheme) ? "http" : scheme;
        this.host = host;
        this.port = port;
    }

    @Nullable
    public static ServerAddress parse(String address) {
        if (address == null || address.length() == 0) {
            return null;
        }
        Matcher matcher = Pattern.compile("^(https?)://([^/:?]+)(?::(\\d{1,5}))?/?", Pattern.CASE_INSENSITIVE).matcher(address);
        if (! matcher.find()) {
            return null;
        }
        String host = matcher.group(2);
        if (TextUtils.isEmpty(host)) {
            return null;
        }
        String portStr = matcher.group(3);
        // At most five digits, so parseInt cannot overflow. Values such as 0 or 99999 are then
        // rejected by the range check.
        int port = portStr != null ? Integer.parseInt(portStr) : -1;
        if (port != -1 && ! (port > 0 && port < 65536)) {
            return null;
        }
        return new ServerAddress(matcher.group(1), host, port);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (! (o instanceof ServerAddress)) {
            return false;
        }
        ServerAddress that = (ServerAddress)o;
        // Scheme and host are compared as written, so "HTTP" and "http" addresses are not equal.
        return port == that.port && Equality.isEqual(host, that.host) && Equality.isEqual(scheme, that.scheme);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(scheme.length() + host.length() + 64);
        builder.append(scheme);
        builder.append("://");
        builder.append(host);
        if (port >= 0) {
            builder.append(':');
            builder.append(port);
        }
        return builder.toString();
    }
}

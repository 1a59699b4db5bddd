package com.bilibili.lib.neuron.model.config;

import java.util.HashMap;
import java.util.Map;

/** Debug redirection of report hosts: the host to use instead of each host, and the test uuid. */
public final class RedirectConfig {
    public String uuid;
    public final Map<String, String> hosts = new HashMap<>();

    /**
     * This is null when the host has no redirect entry.
     */
    public String redirect(String host) {
        return hosts.get(host);
    }
}

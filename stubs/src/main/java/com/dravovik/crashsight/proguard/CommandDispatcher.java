package com.dravovik.crashsight.proguard;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the crash SDK's command channel to its native part: keeps the last value sent for
 * each key (e.g. "NOT_USE_TCP_..." "enable").
 */
public class CommandDispatcher {
    private static final CommandDispatcher INSTANCE = new CommandDispatcher();
    private final Map<String, byte[]> values = new HashMap<>();

    public static CommandDispatcher getInstance() {
        return INSTANCE;
    }

    public synchronized void dispatch(int command, String key, byte[] value, Object extra, boolean sync) {
        values.put(key, value);
    }
}

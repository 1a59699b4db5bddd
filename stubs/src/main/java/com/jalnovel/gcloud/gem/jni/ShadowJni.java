package com.jalnovel.gcloud.gem.jni;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import gameserver.GameServer;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stands in for the GCloud core report part of the native libraries: builds an event from its
 * fields (by key name or key id) and sends it, as a form, to the report server's
 * "/gcloudcore/report" (the game.server setting).
 */
@Implements(Jni.class)
public class ShadowJni {
    private static final AtomicLong nextToken = new AtomicLong(1);
    private static final Map<Long, Map<String, String>> events = new ConcurrentHashMap<>();

    @Implementation
    protected static long createReportEvent(int environment, String name) {
        long token = nextToken.getAndIncrement();
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("environment", String.valueOf(environment));
        fields.put("name", name);
        events.put(token, fields);
        return token;
    }

    @Implementation
    protected static void destroyReportEvent(long token) {
        events.remove(token);
    }

    @Implementation
    protected static void addSS(long token, String key, String val) {
        event(token).put(key, val);
    }

    @Implementation
    protected static void addIS(long token, int keyId, String val) {
        event(token).put(String.valueOf(keyId), val);
    }

    @Implementation
    protected static void addIL(long token, int keyId, long val) {
        event(token).put(String.valueOf(keyId), String.valueOf(val));
    }

    @Implementation
    protected static void report(long token) throws Exception {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> e : event(token).entrySet()) {
            form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(e.getKey(), "UTF-8"))
                    .append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(GameServer.get().url() + "/gcloudcore/report").openConnection();
        conn.setDoOutput(true);
        conn.setRequestMethod("POST");
        try (OutputStream out = conn.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        if (conn.getResponseCode() != 200) {
            throw new IllegalStateException("report refused: " + conn.getResponseCode());
        }
        conn.disconnect();
    }

    private static Map<String, String> event(long token) {
        Map<String, String> fields = events.get(token);
        if (fields == null) {
            throw new IllegalArgumentException("no event " + token);
        }
        return fields;
    }
}

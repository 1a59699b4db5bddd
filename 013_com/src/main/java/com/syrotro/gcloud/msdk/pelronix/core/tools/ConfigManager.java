package com.syrotro.gcloud.msdk.pelronix.core.tools;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;

/**
 * The sections of MSDKConfig.ini in the app assets: lines "[Section]" open a section, lines
 * "KEY=value" set a key in it ('#' starts a comment). Read once per process.
 */
public class ConfigManager {
    private static final String INI_FILE = "MSDKConfig.ini";
    private static ConfigManager instance;
    private final HashMap<String, HashMap<String, String>> sections = new HashMap<>();

    /**
     * Only the first caller's context is ever used to read the file.
     */
    public static synchronized ConfigManager getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigManager(context);
        }
        return instance;
    }

    private ConfigManager(Context context) {
        // Keys before the first header go into a section with an empty name.
        String section = "";
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(INI_FILE)))) {
            String line;
            while ((line = reader.readLine()) != null) {
                int comment = line.indexOf('#');
                // Everything after '#' is dropped, even inside a value; "URL=a#b" gives "a".
                line = (comment >= 0 ? line.substring(0, comment) : line).trim();
                if (line.startsWith("[") && line.endsWith("]")) {
                    section = line.substring(1, line.length() - 1).trim();
                } else if (line.indexOf('=') > 0) {
                    HashMap<String, String> values = sections.get(section);
                    if (values == null) {
                        values = new HashMap<>();
                        sections.put(section, values);
                    }
                    int equal = line.indexOf('=');
                    // The line splits at the first '=', so values may contain '='; a repeated key
                    // keeps its last value.
                    values.put(line.substring(0, equal).trim(), line.substring(equal + 1).trim());
                }
            }
        } catch (Exception e) {
            // A missing or broken file keeps the sections read so far, and since the instance
            // stays cached the read is never retried.
            MSDKLog.e("", "read " + INI_FILE + " error : " + e.getMessage());
        }
    }

    /** The value of key in section, or "" when either is missing. */
    public String readProperties(String section, String key) {
        HashMap<String, String> values = sections.get(section);
        String value = values == null ? null : values.get(key);
        return value == null ? "" : value;
    }
}

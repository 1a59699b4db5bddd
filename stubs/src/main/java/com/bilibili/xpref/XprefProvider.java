package com.bilibili.xpref;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import bili.XprefChangeListener;

/**
 * Stand-in for the video SDK's cross-process preferences provider (xpref): keeps each named
 * preferences file in the app's SharedPreferences and answers bili.ProviderSharedPreferences'
 * calls ("$1" all, "$2".."$7" one value by type, "$8" contains, "$9" edit). A change is told to
 * observers of content://<authority>/<name>/<key> through bili.XprefChangeListener.
 */
public class XprefProvider extends ContentProvider {
    private final Map<String, XprefChangeListener> listeners = new HashMap<>();

    /** content://<package>.xpref */
    public static Uri contentUri(Context context) {
        return Uri.parse("content://" + context.getPackageName() + ".xpref");
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    private SharedPreferences prefs(String name) {
        SharedPreferences prefs = getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
        synchronized (listeners) {
            if (!listeners.containsKey(name)) {
                XprefChangeListener listener = new XprefChangeListener(this, name, getContext());
                prefs.registerOnSharedPreferenceChangeListener(listener);
                listeners.put(name, listener);
            }
        }
        return prefs;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        SharedPreferences prefs = prefs(extras.getString("$xpref.name"));
        Map<String, ?> all = prefs.getAll();
        Bundle ret = new Bundle();
        switch (method) {
            case "$1":
                for (Map.Entry<String, ?> entry : all.entrySet()) {
                    put(ret, entry.getKey(), entry.getValue());
                }
                return ret;
            case "$2": case "$3": case "$4": case "$5": case "$6": case "$7":
                put(ret, "$xpref.ret", all.get(arg));
                return ret;
            case "$8":
                return all.containsKey(arg) ? ret : null;
            case "$9":
                SharedPreferences.Editor editor = prefs.edit();
                if (extras.getBoolean("$xpref.clear")) {
                    editor.clear();
                }
                for (String key : extras.keySet()) {
                    if (key.startsWith("$xpref.")) {
                        continue;
                    }
                    Object value = extras.get(key);
                    if (value == null) {
                        editor.remove(key);
                    } else if (value instanceof String) {
                        editor.putString(key, (String) value);
                    } else if (value instanceof ArrayList) {
                        editor.putStringSet(key, new java.util.HashSet<>((ArrayList<String>) value));
                    } else if (value instanceof Integer) {
                        editor.putInt(key, (Integer) value);
                    } else if (value instanceof Long) {
                        editor.putLong(key, (Long) value);
                    } else if (value instanceof Float) {
                        editor.putFloat(key, (Float) value);
                    } else if (value instanceof Boolean) {
                        editor.putBoolean(key, (Boolean) value);
                    }
                }
                editor.commit();
                return ret;
            default:
                return null;
        }
    }

    private static void put(Bundle bundle, String key, Object value) {
        if (value instanceof String) {
            bundle.putString(key, (String) value);
        } else if (value instanceof Set) {
            bundle.putStringArrayList(key, new ArrayList<>((Set<String>) value));
        } else if (value instanceof Integer) {
            bundle.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            bundle.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            bundle.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            bundle.putBoolean(key, (Boolean) value);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}

/*
 * Static helpers that turn Android data (intent extras, bundles, string maps, URI query strings)
 * into JSON text or bundles, check whether a package is installed, and read files from a document
 * tree or content URI. Most failures are logged through MSDKLog and become an empty result or null
 * rather than an exception, so callers must check for "{}", an empty list or null. getDatasFromUri
 * uses readParcelFile to load each matching file before Base64-encoding it.
 */
package com.syrotro.gcloud.msdk.pelronix.core.tools;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Base64;

import androidx.documentfile.provider.DocumentFile;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonTools {
    public static String convertMapToString(Map<String,String> map){
        JSONObject object = new JSONObject(map);
        return object.toString();
    }

    /**
     * mIntent must be non-null; an intent without extras passes a null bundle, which bundleToJson
     * turns into "{}".
     */
    public static String getIntentExtra(Intent mIntent) {
        return bundleToJson(mIntent.getExtras());

    }

    public static ArrayList<String> getEmptyStringArray() {
        return new ArrayList<>();
    }

    public static void addStringToArray(String str, ArrayList<String> array) {
        array.add(str);
    }



    /**
     * Returns true only when both arguments are non-null and the package manager resolves the
     * name; NameNotFoundException is swallowed, so an unknown package gives false.
     */
    public static boolean isAppInstalled(Context context, String pkgName) {
        if (context != null && pkgName != null) {
            PackageInfo packageInfo = null;
            try {
                PackageManager pm = context.getPackageManager();
                packageInfo = pm.getPackageInfo(pkgName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                // ignore
            }
            return packageInfo != null;
        }
        return false;
    }

    /**
     * Copies each top-level key with its raw value; a key whose put throws JSONException is logged
     * and skipped while the remaining keys still go in, and a null bundle gives "{}".
     */
    public static String bundleToJson(Bundle data) {
        JSONObject jsonObject = new JSONObject();
        if (data != null) {
            Set<String> keys = data.keySet();
            for (String key : keys) {
                try {
                    jsonObject.put(key, data.get(key));
                } catch (JSONException e) {
                    MSDKLog.e("", "bundleToJson with error: " + e.getMessage());
                }
            }
        }

        return jsonObject.toString();
    }

    /**
     * Lists only the direct children of the tree URI and keeps regular files whose name contains
     * "guest", returning each one's bytes as a Base64 string; unreadable or empty files are left
     * out, so the list may be empty, and its order follows listFiles.
     */
    public static ArrayList<String> getDatasFromUri(Context ctx, String uriStr) {
        ArrayList<String> result = new ArrayList<>();
        DocumentFile path = DocumentFile.fromTreeUri(ctx, Uri.parse(uriStr));
        DocumentFile[] allFiles = path.listFiles();
        for (DocumentFile file : allFiles) {
            if (file.getName() != null && file.isFile() && file.getName().contains("guest")) {
                MSDKLog.d("", "found guest file:" + file.getUri().toString());
                byte[] fileDatas = readParcelFile(ctx, file.getUri());
                if (fileDatas != null && fileDatas.length > 0) {
                    // Base64.DEFAULT wraps the output with line breaks, so consumers of these
                    // strings must accept multi-line Base64.
                    String fileDatasStr = Base64.encodeToString(fileDatas, Base64.DEFAULT);
                    result.add(fileDatasStr);
                }
            }
        }

        return result;
    }

    /**
     * Returns null when either argument is null or when any step throws; otherwise returns a
     * buffer whose size comes from available() at open time.
     */
    public static byte[] readParcelFile(Context ctx, Uri uri) {
        if (ctx == null || uri == null) {
            return null;
        }

        ParcelFileDescriptor fd = null;
        ParcelFileDescriptor.AutoCloseInputStream inputStream = null;
        byte[] result = null;
        try {
            fd = ctx.getContentResolver().openFileDescriptor(uri, "r");
            inputStream = new ParcelFileDescriptor.AutoCloseInputStream(fd);
            result = new byte[inputStream.available()];
            int realReads = inputStream.read(result);
            // A short read is only logged, so the returned array keeps its full length even when
            // fewer bytes were filled.
            if (realReads != result.length) {
                MSDKLog.e("", "read failed!");
            }
            fd.close();
        } catch (Exception e) {
            MSDKLog.e("", e.getMessage());
            // Drops any partly filled buffer so callers see every failure as null.
            result = null;
        } finally {
            // Closing in finally also covers the case where an exception occurred after the stream
            // was created.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    MSDKLog.e("", e.getMessage());
                }
            }
        }

        return result;
    }

    /**
     * Works on the still-encoded query and decodes key and value only after splitting, so escaped
     * "&" or "=" inside a value cannot break a pair; a null URI or empty query gives an empty
     * bundle.
     */
    public static Bundle parseUriQuery2Bundle(Uri uri) {
        Bundle result = new Bundle();
        if (uri == null) {
            return result;
        }

        String query = uri.getEncodedQuery();
        try {
            if (TextUtils.isEmpty(query)) {
                MSDKLog.e("", "url has no params");
                return result;
            }
            String[] kvPairs = query.split("[&]");
            for (String kvPair : kvPairs) {
                // Limit 2 splits only at the first "=": "a=1&b&c=x%3Dy=z" yields a="1", b="" and
                // c="x=y=z", and a repeated key keeps its last value.
                String[] kv = kvPair.split("[=]", 2);
                if (kv.length > 1) {
                    result.putString(Uri.decode(kv[0]), Uri.decode(kv[1]));
                } else {
                    result.putString(Uri.decode(kv[0]), "");
                }
            }
        } catch (Exception e) {
            MSDKLog.e("", e.getMessage());
        }

        return result;
    }

    /**
     * Same parsing as parseUriQuery2Bundle but into a JSON string; a null URI, a missing query or
     * any exception all give "{}".
     */
    public static String parseUriQuery2Json(Uri uri) {
        if (uri == null) {
            return "{}";
        }
        String query = uri.getEncodedQuery();
        try {
            if (TextUtils.isEmpty(query)) {
                MSDKLog.e("", "url has no params");
                return "{}";
            }

            String[] kvPairs = query.split("[&]");
            JSONObject json = new JSONObject();
            for (String kvPair : kvPairs) {
                String[] kv = kvPair.split("[=]", 2);
                if (kv.length > 1) {
                    json.put(Uri.decode(kv[0]), Uri.decode(kv[1]));
                } else {
                    json.put(Uri.decode(kv[0]), "");
                }
            }

            return json.toString();
        } catch (Exception e) {
            MSDKLog.e("", e.getMessage());
        }

        return "{}";
    }

    public static Object getNull() {
        return null;
    }

    public static boolean isNull(Object obj) {
        return obj == null;
    }
}

/*
 * Builds signed request strings and keeps mini program data on the device. getRequestParams passes
 * one StringBuilder to getSign, and getSign passes it to getSignParams, which appends an mp_time
 * timestamp before the string is hashed. Because of this, the same builder carries the timestamp
 * into the final query. A JSON file named "miniprogram.json" maps each mini program id to an
 * object of fields such as version; downloadMiniProgramZip writes that field after unpacking a
 * package, and parseConfig reads the package's own mini-program.json. Per-user key/value storage
 * uses one JSON file per id and user code. Almost every method catches all exceptions, logs them
 * and returns null, false or a default value.
 */
package com.tencent.slugsdk.minprogram;

import android.content.Context;

import com.tencent.slugsdk.util.SlugDevice;
import com.tencent.slugsdk.util.SlugException;
import com.tencent.slugsdk.util.SlugLog;
import com.tencent.slugsdk.util.SlugUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.zip.ZipInputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public class MinProgramUtil {
    private static final String TAG = "MinProgramUtil";
    /**
     * The HMAC key that getSign uses when it hashes the sorted parameter string.
     */
    private static final String signKey = "YOUR_SIGN_KEY";
    /**
     * The name of the config file inside an unpacked package directory. It is a different file
     * from the "miniprogram.json" index used by the getLocal/setLocal methods.
     */
    private static final String minProgramConfigName = "mini-program.json";
    /**
     * The largest single value setStorage accepts: 1024 * 1024 = 1,048,576 UTF-8 bytes.
     */
    private static final int maxSizeKey = 1024 * 1024;
    /**
     * The largest whole storage file setStorage allows, 5 * 1024 * 1024 = 5,242,880 bytes.
     * getStorageInfo also reports this number as limitSize.
     */
    private static final int maxSizeStorage = 5 * 1024 * 1024;
    /**
     * The field name under which downloadMiniProgramZip records the version of an unpacked package
     * in the local index.
     */
    private static final String FIELD_VERSION = "version";

    /**
     * Returns the HMAC of the parameter string, or null when building or hashing it fails. It has
     * a side effect: the mp_time pair is appended to localStorageKeyList, which getRequestParams
     * depends on later.
     */
    public static String getSign(Context context, String miniprogramAppid, StringBuilder localStorageKeyList) {
        try {
            SlugLog.i(TAG, "start getSign");
            String signParams = getSignParams(context, miniprogramAppid, localStorageKeyList);
            if (SlugUtil.strIsEmpty(signParams)) {
                SlugLog.e(TAG, "signParams is null");
                return null;
            }
            // The "/?" prefix makes the parameters look like a URL query for
            // SlugUtil.getSortParams. For example, "a=1&mp_time=123&" is passed as
            // "/?a=1&mp_time=123&".
            String signSortParams = SlugUtil.getSortParams("/?" + signParams, true);
            SlugLog.i(TAG, "signSortParams:" + signSortParams);
            return SlugUtil.hmacSha1(signKey, signSortParams);
        } catch (Exception e) {
            SlugLog.e(TAG, e);
            return null;
        }
    }

    /**
     * Appends "mp_time=<seconds>&" to the caller's builder, or starts a new string with it when
     * the builder is null. For example, a builder holding "a=1&" becomes "a=1&mp_time=123&" and is
     * returned as a string. The builder is changed in place, so calling this twice adds two
     * timestamps.
     */
    public static String getSignParams(Context context, String miniprogramAppid, StringBuilder localStorageKeyList) {
        try {
            String signParams;
            SlugLog.i(TAG, "start getSignParams");
            // The timestamp is in whole Unix seconds, because the milliseconds are divided by 1000
            // and the remainder is dropped.
            long mp_time = System.currentTimeMillis() / 1000;
            if (localStorageKeyList != null) {
                localStorageKeyList.append("mp_time=").append(mp_time).append("&");
                signParams = localStorageKeyList.toString();
            } else {
                signParams = "mp_time=" + mp_time + "&";
            }
            return signParams;
        } catch (Exception e) {
            SlugLog.e(TAG, e);
            return null;
        }
    }

    /**
     * Builds the full query: the caller's pairs plus mp_time, then mp_sign, the platform and
     * device fields, and finally MinProgramConfig.msdkLoginInfo. It returns null if signing fails.
     */
    public static String getRequestParams(Context context, String miniprogramAppid, StringBuilder localStorageKeyList) {
        try {
            SlugLog.i(TAG, "start getRequestParams");
            // A new builder is created when the caller passes null. getSign always receives a
            // non-null builder, so the timestamp it appends can be read back below.
            StringBuilder keyList = localStorageKeyList != null ? localStorageKeyList : new StringBuilder();
            String signStr = getSign(context, miniprogramAppid, keyList);
            SlugLog.i(TAG, "signStr:" + signStr);
            if (SlugUtil.strIsEmpty(signStr)) {
                SlugLog.e(TAG, "sign is null");
                return null;
            }
            String signAndDeviceParams = "mp_sign=" + signStr + "&platform=Android&systemVersion=" + SlugDevice.getSystemVersion() + "&deviceBrand=" + SlugDevice.getDeviceBrand() + "&deviceModel=" + SlugDevice.getDeviceModel() + "&" + MinProgramConfig.msdkLoginInfo;
            // This is read only after getSign, so it already contains the mp_time pair that was
            // signed. For example, "a=1&" becomes "a=1&mp_time=123&", and the result is
            // "a=1&mp_time=123&mp_sign=...&platform=Android&...&" followed by the login info.
            String signParams = keyList.toString();
            return signParams + signAndDeviceParams;
        } catch (Exception e) {
            SlugLog.e(TAG, e);
            return null;
        }
    }

    /**
     * Reads one string field for one mini program from the "miniprogram.json" index. It returns
     * null if the file is empty or missing, cannot be parsed, has no entry for the id, or the
     * entry has no such field.
     */
    public static String getLocalMiniProgramInfo(Context context, String miniProgramAppid, String field) {
        String value = null;
        try {
            SlugLog.i(TAG, "start getLocalMiniProgramInfo field:" + field);
            String fileName = "miniprogram.json";
            String localConfig = SlugUtil.readLocalFile(context, fileName);
            if (SlugUtil.strNotEmpty(localConfig)) {
                try {
                    SlugLog.i(TAG, "localConfig:" + localConfig);
                    JSONObject jsonConfig = new JSONObject(localConfig);
                    if (jsonConfig.has(miniProgramAppid)) {
                        JSONObject object = jsonConfig.getJSONObject(miniProgramAppid);
                        if (object.has(field)) {
                            value = object.getString(field);
                        }
                    }
                } catch (Exception e) {
                    SlugLog.e(TAG, "jsonConfig get field error:" + e.getMessage());
                }
            } else {
                SlugLog.i(TAG, "localConfig is null");
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
        return value;
    }

    /**
     * Returns the whole stored object for one mini program id from the index, or null under the
     * same conditions as the field lookup above.
     */
    public static JSONObject getLocalMiniProgramInfo(Context context, String miniProgramAppid) {
        JSONObject info = null;
        try {
            SlugLog.i(TAG, "start getLocalMiniProgramInfo");
            String fileName = "miniprogram.json";
            String localConfig = SlugUtil.readLocalFile(context, fileName);
            if (SlugUtil.strNotEmpty(localConfig)) {
                try {
                    SlugLog.i(TAG, "localConfig:" + localConfig);
                    JSONObject jsonConfig = new JSONObject(localConfig);
                    if (jsonConfig.has(miniProgramAppid)) {
                        info = jsonConfig.getJSONObject(miniProgramAppid);
                    }
                } catch (Exception e) {
                    SlugLog.e(TAG, "jsonConfig get field error:" + e.getMessage());
                }
            } else {
                SlugLog.i(TAG, "localConfig is null");
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
        return info;
    }

    /**
     * Returns the whole parsed index, with every mini program id as a key. It returns null when
     * the file is empty or cannot be parsed.
     */
    public static JSONObject getLocalMiniProgramInfo(Context context) {
        JSONObject info = null;
        try {
            SlugLog.i(TAG, "start getLocalMiniProgramInfo");
            String fileName = "miniprogram.json";
            String localConfig = SlugUtil.readLocalFile(context, fileName);
            if (SlugUtil.strNotEmpty(localConfig)) {
                try {
                    SlugLog.i(TAG, "localConfig:" + localConfig);
                    info = new JSONObject(localConfig);
                } catch (Exception e) {
                    SlugLog.e(TAG, "jsonConfig get field error:" + e.getMessage());
                }
            } else {
                SlugLog.i(TAG, "localConfig is null");
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
        return info;
    }

    /**
     * Sets one field of one mini program entry by reading the index, changing it and writing it
     * back. The entry is created if it does not exist, and the other ids and fields are kept.
     */
    public static void setLocalMiniProgramInfo(Context context, String miniProgramAppid, String field, String value) {
        try {
            SlugLog.i(TAG, "start setLocalMiniProgramInfo");
            String fileName = "miniprogram.json";
            String localConfig = SlugUtil.readLocalFile(context, fileName);
            // This empty object is kept if the stored text cannot be parsed, so the write below
            // then saves only "{}".
            JSONObject jsonConfig = new JSONObject();
            if (SlugUtil.strNotEmpty(localConfig)) {
                try {
                    SlugLog.i(TAG, "localConfig:" + localConfig);
                    jsonConfig = new JSONObject(localConfig);
                    if (jsonConfig.has(miniProgramAppid)) {
                        JSONObject object = jsonConfig.getJSONObject(miniProgramAppid);
                        // Changes the nested object in place. That object belongs to jsonConfig,
                        // so the change is included in the string written below.
                        object.put(field, value);
                    } else {
                        JSONObject object = new JSONObject();
                        object.put(field, value);
                        jsonConfig.put(miniProgramAppid, object);
                    }
                } catch (Exception e) {
                    SlugLog.e(TAG, "setMiniProgramInfo jsonConfig get field error:" + e.getMessage());
                }
            } else {
                JSONObject json = new JSONObject();
                json.put(field, value);
                jsonConfig.put(miniProgramAppid, json);
            }
            String localSaveConfig = jsonConfig.toString();
            SlugLog.i(TAG, "save local config:" + localSaveConfig);
            SlugUtil.writeLocalFile(context, fileName, localSaveConfig);
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    /**
     * Merges every key of json into the stored entry for the id. Incoming keys replace stored
     * values and other stored keys stay. When the id has no entry yet, json itself is stored. A
     * null json returns at once without touching the file.
     */
    public static void setLocalMiniProgramInfo(Context context, String miniProgramAppid, JSONObject json) {
        try {
            SlugLog.i(TAG, "start setLocalMiniProgramInfo");
            if (json == null) {
                return;
            }
            String fileName = "miniprogram.json";
            String localConfig = SlugUtil.readLocalFile(context, fileName);
            JSONObject jsonConfig = new JSONObject();
            if (SlugUtil.strNotEmpty(localConfig)) {
                try {
                    SlugLog.i(TAG, "localConfig:" + localConfig);
                    jsonConfig = new JSONObject(localConfig);
                    if (jsonConfig.has(miniProgramAppid)) {
                        JSONObject jsonObject = jsonConfig.getJSONObject(miniProgramAppid);
                        Iterator<String> iterator = json.keys();
                        while (iterator.hasNext()) {
                            String nextKey = iterator.next();
                            // Each value is read with getString, so the merged value is taken in
                            // its string form.
                            jsonObject.put(nextKey, json.getString(nextKey));
                        }
                    } else {
                        jsonConfig.put(miniProgramAppid, json);
                    }
                } catch (Exception e) {
                    SlugLog.e(TAG, "setMiniProgramInfo jsonConfig get field error:" + e.getMessage());
                }
            } else {
                jsonConfig.put(miniProgramAppid, json);
            }
            String localSaveConfig = jsonConfig.toString();
            SlugLog.i(TAG, "save local config:" + localSaveConfig);
            SlugUtil.writeLocalFile(context, fileName, localSaveConfig);
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    /**
     * Removes the whole entry for one id from the index. It returns true when the entry was
     * removed and written, and also when there was no file or no entry, since there is nothing
     * left to delete. It returns false for an empty id, a parse failure or a failed write.
     */
    public static boolean deleteLocalMiniProgramInfo(Context context, String miniProgramAppid) {
        boolean flag = false;
        try {
            SlugLog.i(TAG, "start deleteLocalMiniProgramInfo");
            if (SlugUtil.strIsEmpty(miniProgramAppid)) {
                return false;
            }
            String fileName = "miniprogram.json";
            String localConfig = SlugUtil.readLocalFile(context, fileName);
            if (SlugUtil.strNotEmpty(localConfig)) {
                try {
                    SlugLog.i(TAG, "localConfig:" + localConfig);
                    JSONObject jsonConfig = new JSONObject(localConfig);
                    if (jsonConfig.has(miniProgramAppid)) {
                        jsonConfig.remove(miniProgramAppid);
                        localConfig = jsonConfig.toString();
                        SlugLog.i(TAG, "save local config:" + localConfig);
                        flag = SlugUtil.writeLocalFile(context, fileName, localConfig);
                    } else {
                        flag = true;
                    }
                } catch (Exception e) {
                    SlugLog.e(TAG, "deleteLocalMiniProgramInfo error:" + e.getMessage());
                    flag = false;
                }
            } else {
                flag = true;
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
        return flag;
    }

    /**
     * Reads mini-program.json from the package unpacked under <download
     * path>miniprogramZip/<appid>. This is the same root that downloadMiniProgramZip uses when
     * MinProgramConfig.localminiprogramDir is unset. It returns the parsed object, or null if the
     * file is missing, empty or not valid JSON.
     */
    public static JSONObject parseConfig(Context context, String miniProgramAppid) {
        JSONObject config = null;
        try {
            SlugLog.i(TAG, "start parseConfig");
            String miniProgramZipPath = SlugUtil.getLocalDownLoadFilePath(context) + "miniprogramZip";
            String miniProgramDir = miniProgramZipPath + File.separator + miniProgramAppid;
            File miniProgramPageConfig = new File(miniProgramDir + File.separator + minProgramConfigName);
            if (!miniProgramPageConfig.exists()) {
                SlugLog.e(TAG, "not find miniProgramPageConfig");
                return null;
            }
            long fileLength = 0;
            FileInputStream localFileInputStream = null;
            try {
                SlugLog.i(TAG, "start parse miniProgramPageConfig");
                localFileInputStream = new FileInputStream(miniProgramPageConfig);
                // The buffer size comes from available(), and the whole buffer is filled by a
                // single read call.
                fileLength = localFileInputStream.available();
                // A zero-length file produces no config, so the method returns null without trying
                // to parse an empty string.
                if (fileLength > 0) {
                    byte[] buffer = new byte[((int) fileLength)];
                    localFileInputStream.read(buffer);
                    String content = new String(buffer, "UTF-8");
                    JSONObject jsonConfig = new JSONObject(content);
                    SlugLog.i(TAG, "jsonConfig:" + jsonConfig);
                    config = jsonConfig;
                } else {
                    SlugLog.d(TAG, "parse miniProgramPageConfig fileLength is 0");
                }
                if (localFileInputStream != null) {
                    try {
                        localFileInputStream.close();
                    } catch (Exception ex) {
                        SlugLog.e(TAG, ex);
                    }
                }
            } catch (Exception e) {
                SlugLog.e(TAG, "parse miniProgramPageConfig orror：" + e.getMessage());
                if (localFileInputStream != null) {
                    try {
                        localFileInputStream.close();
                    } catch (Exception ex) {
                        SlugLog.e(TAG, ex);
                    }
                }
            } catch (Throwable th) {
                if (localFileInputStream != null) {
                    try {
                        localFileInputStream.close();
                    } catch (Exception ex) {
                        SlugLog.e(TAG, ex);
                    }
                }
                throw th;
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
        return config;
    }

    /**
     * Returns the stored string for field in the user's storage file. It returns null for any
     * empty argument, a missing file, a missing field or a parse failure.
     */
    public static String getStorage(Context context, String miniProgramAppid, String userCode, String field) {
        try {
            SlugLog.i(TAG, "start getStorage");
            if (SlugUtil.strIsEmpty(miniProgramAppid) || SlugUtil.strIsEmpty(userCode) || SlugUtil.strIsEmpty(field)) {
                SlugLog.e(TAG, "params error, miniProgramAppid:" + miniProgramAppid + ";userCode:" + userCode + ";field:" + field);
                return null;
            }
            // storage is kept in one local file per mini program and user
            String fileName = miniProgramAppid + "_" + userCode;
            String localConfig = SlugUtil.readLocalFile(context, fileName);
            if (SlugUtil.strNotEmpty(localConfig)) {
                JSONObject jsonConfig = new JSONObject(localConfig);
                if (jsonConfig.has(field)) {
                    return jsonConfig.getString(field);
                }
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
        return null;
    }

    /**
     * Stores data under field in the per-user file and returns whether the write succeeded. It
     * rejects empty ids or fields, and any value larger than maxSizeKey.
     */
    public static boolean setStorage(Context context, String miniProgramAppid, String userCode, String field, String data) {
        boolean flag = false;
        try {
            SlugLog.i(TAG, "start setStorage");
            if (SlugUtil.strIsEmpty(miniProgramAppid) || SlugUtil.strIsEmpty(userCode) || SlugUtil.strIsEmpty(field)) {
                SlugLog.e(TAG, "params error, miniProgramAppid:" + miniProgramAppid + ";userCode:" + userCode + ";field:" + field);
                return false;
            }
            int bytelen = 0;
            // A null or empty value counts as 0 bytes, so it always passes the per-value limit.
            if (!SlugUtil.strIsEmpty(data)) {
                // The limit counts UTF-8 bytes, not characters. A 3-character CJK string is 9
                // bytes, for example.
                bytelen = data.getBytes("UTF-8").length;
            }
            if (bytelen > maxSizeKey) {
                SlugLog.e(TAG, "setStorage failed, bytelen:" + bytelen);
                return false;
            }

            String fileName = miniProgramAppid + "_" + userCode;
            String localConfig = SlugUtil.readLocalFile(context, fileName);
            JSONObject jsonConfig;
            if (SlugUtil.strNotEmpty(localConfig)) {
                jsonConfig = new JSONObject(localConfig);
                // With org.json, putting a null value removes the key instead of storing it.
                jsonConfig.put(field, data);

                // The size is measured on the whole serialized file after the new value is in
                // place. If it goes over 5,242,880 bytes, the method returns before writing, so
                // the file on disk is unchanged.
                int totalbytes = jsonConfig.toString().getBytes("UTF-8").length;
                if (totalbytes > maxSizeStorage) {
                    SlugLog.e(TAG, "setStorage failed, totalbytes:" + totalbytes);
                    return false;
                }
            } else {
                jsonConfig = new JSONObject();
                jsonConfig.put(field, data);
            }

            String jsonContent = jsonConfig.toString();
            SlugLog.i(TAG, "save local config:" + jsonContent);
            return SlugUtil.writeLocalFile(context, fileName, jsonContent);
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
        return flag;
    }

    /**
     * Deletes one key from the per-user file and rewrites it. It returns false when the file or
     * the key is absent, so false does not always mean an error.
     */
    public static boolean removeStorage(Context context, String miniProgramAppid, String userCode, String field) {
        boolean flag = false;
        try {
            SlugLog.i(TAG, "start removeStorage");
            if (SlugUtil.strIsEmpty(miniProgramAppid) || SlugUtil.strIsEmpty(userCode) || SlugUtil.strIsEmpty(field)) {
                SlugLog.e(TAG, "params error, miniProgramAppid:" + miniProgramAppid + ";userCode:" + userCode + ";field:" + field);
                return false;
            }
            String fileName = miniProgramAppid + "_" + userCode;
            String localConfig = SlugUtil.readLocalFile(context, fileName);
            if (SlugUtil.strNotEmpty(localConfig)) {
                JSONObject jsonConfig = new JSONObject(localConfig);
                if (jsonConfig.has(field)) {
                    jsonConfig.remove(field);
                    String jsonContent = jsonConfig.toString();
                    SlugLog.i(TAG, "save local config:" + jsonContent);
                    flag = SlugUtil.writeLocalFile(context, fileName, jsonContent);
                }
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
        return flag;
    }

    /**
     * Deletes the whole per-user storage file through Context.deleteFile and returns its result.
     * That result is false when no such file existed.
     */
    public static boolean clearStorage(Context context, String miniProgramAppid, String userCode) {
        boolean flag = false;
        try {
            SlugLog.i(TAG, "start clearStorage");
            if (SlugUtil.strIsEmpty(miniProgramAppid) || SlugUtil.strIsEmpty(userCode)) {
                SlugLog.e(TAG, "params error, miniProgramAppid:" + miniProgramAppid + ";userCode:" + userCode);
                return false;
            }
            String fileName = miniProgramAppid + "_" + userCode;
            return context.deleteFile(fileName);
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
        return flag;
    }

    /**
     * Always returns an object with keys, currentSize and limitSize, even for bad arguments or a
     * read error. In those cases it keeps the defaults: an empty array, 0 and 5,242,880.
     */
    public static JSONObject getStorageInfo(Context context, String miniProgramAppid, String userCode) {
        JSONObject json = new JSONObject();
        try {
            SlugLog.i(TAG, "start getStorageInfo");
            JSONArray array = new JSONArray();
            json.put("keys", array);
            json.put("currentSize", 0);
            json.put("limitSize", maxSizeStorage);
            if (SlugUtil.strIsEmpty(miniProgramAppid) || SlugUtil.strIsEmpty(userCode)) {
                SlugLog.e(TAG, "params error, miniProgramAppid:" + miniProgramAppid + ";userCode:" + userCode);
                return json;
            }
            String fileName = miniProgramAppid + "_" + userCode;
            String localConfig = SlugUtil.readLocalFile(context, fileName);
            if (SlugUtil.strNotEmpty(localConfig)) {
                JSONObject jsonConfig = new JSONObject(localConfig);
                Iterator<String> iterator = jsonConfig.keys();
                while (iterator.hasNext()) {
                    array.put(iterator.next());
                }
                // currentSize is the UTF-8 byte length of the stored text. It is the same measure
                // that setStorage compares against maxSizeStorage.
                int totalbytes = localConfig.getBytes("UTF-8").length;
                json.put("keys", array);
                json.put("currentSize", totalbytes);
                json.put("limitSize", maxSizeStorage);
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
        return json;
    }

    /**
     * Fetches a package archive with SlugUtil.requestGet and unpacks it into
     * <localminiprogramDir>/<appid>. After a successful unpack, the version is recorded in the
     * local index. An empty URL or id returns without making a request.
     */
    public static void downloadMiniProgramZip(final Context context, String zipUrl, final String miniProgramAppid, final String version) {
        try {
            SlugLog.i(TAG, "start downloadMiniProgramZip");
            if (SlugUtil.strIsEmpty(zipUrl) || SlugUtil.strIsEmpty(miniProgramAppid)) {
                SlugLog.e(TAG, "downloadMiniProgramZip error zipurl is " + zipUrl + "; miniProgramAppid:" + miniProgramAppid);
                return;
            }
            SlugUtil.requestGet(zipUrl, new SlugUtil.RequestCallback() {
                @Override
                public String getParameter() throws IOException, SlugException {
                    // A null parameter string means the GET request sends nothing beyond zipUrl
                    // itself.
                    return null;
                }

                @Override
                public void successCallback(InputStream content) throws IOException, SlugException {
                    ZipInputStream zis = null;
                    try {
                        SlugLog.i(TAG, "start get miniprogram zip file successCallback");
                        zis = new ZipInputStream(content);
                        // Sets the shared directory once if it is still null, using the same root
                        // that parseConfig reads from. Later calls reuse whatever value is stored.
                        if (MinProgramConfig.localminiprogramDir == null) {
                            MinProgramConfig.localminiprogramDir = SlugUtil.getLocalDownLoadFilePath(context) + "miniprogramZip";
                        }
                        String destPath = MinProgramConfig.localminiprogramDir + File.separator + miniProgramAppid;
                        boolean unzipSuccess = SlugUtil.UnZipFolder(zis, destPath);
                        SlugLog.i(TAG, "unzipSuccess:" + unzipSuccess + "programappid:" + miniProgramAppid);
                        // The version is written only when SlugUtil.UnZipFolder reports success,
                        // so a failed unpack leaves the recorded version as it was.
                        if (unzipSuccess) {
                            JSONObject json = new JSONObject();
                            json.put(FIELD_VERSION, version);
                            // Uses the merging overload, so only the version field changes and
                            // other fields stored for this id are kept.
                            MinProgramUtil.setLocalMiniProgramInfo(context, miniProgramAppid, json);
                        }
                    } catch (Exception e) {
                        SlugLog.e(TAG, e);
                    } finally {
                        // Both the response stream and the zip stream are closed here in every
                        // case. Any failure while closing is logged and does not propagate.
                        if (content != null) {
                            try {
                                content.close();
                            } catch (Exception e) {
                                SlugLog.e(TAG, e);
                            }
                        }
                        if (zis != null) {
                            try {
                                zis.close();
                            } catch (Exception e) {
                                SlugLog.e(TAG, e);
                            }
                        }
                    }
                }

                @Override
                public void failedCallback(String result) {
                    try {
                        SlugLog.e(TAG, "failedCallback, message:" + result);
                    } catch (Exception e) {
                        SlugLog.e(TAG, e);
                    }
                }
            });
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }
}

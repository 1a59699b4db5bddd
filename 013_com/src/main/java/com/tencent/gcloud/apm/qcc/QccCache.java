package com.tencent.gcloud.apm.qcc;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.gcloud.apm.utils.TApmLogger;

/**
 * Reads and writes device-class results and a version code in one private preferences file, which
 * QccAgent also clears as a whole.
 */
public class QccCache {

    public static final String QCC_CACHE_SP_NAME = "apm_qcc_cache_sp";
    /**
     * Stored in the same file as the class entries, so a class key with this exact name would
     * overwrite the version.
     */
    public static final String QCC_CACHE_SP_VERNAME = "apm_qcc_cache_version";

    private Context mContext;

    public QccCache(Context context) {
        mContext = context;
    }

    /**
     * Write specific int value to sharepreferences cache
     * @param testKey QCC class name
     * @param classValue QCC class
     */
    public void writeQccValueCache(String testKey, int classValue) {

        // A null context or key silently skips the write with no log.
        if(mContext == null) {
            return;
        }

        if(testKey == null) {
            return;
        }

        SharedPreferences sp = mContext.getSharedPreferences(QCC_CACHE_SP_NAME, Context.MODE_PRIVATE);
        if(sp != null) {
            SharedPreferences.Editor editor = sp.edit();

            if(editor == null) {
                return;
            }

            editor.putInt(testKey, classValue);
            // commit() blocks until written, so a read right after sees the value.
            editor.commit();
            TApmLogger.d("writeQualityCache");
        } else {
            TApmLogger.e("writeQualityCache error");
        }
    }

    /**
     * Write QCC version int value to sharepreferences cache
     * @param versionCode QCC version code
     */
    public void writeQccVersionCache(int versionCode) {

        if(mContext == null) {
            return;
        }

        SharedPreferences sp = mContext.getSharedPreferences(QCC_CACHE_SP_NAME, Context.MODE_PRIVATE);
        if(sp != null) {
            SharedPreferences.Editor editor = sp.edit();

            if(editor == null) {
                return;
            }

            editor.putInt(QccCache.QCC_CACHE_SP_VERNAME, versionCode);
            editor.commit();
            TApmLogger.d("writeQualityCache");
        } else {
            TApmLogger.e("writeQualityCache error");
        }
    }

    /**
     * Read specific int value in sharepreferences cache
     * @param checkItem QCC class name
     * @return QCC class; -111111 if read failed
     */
    public int readQccValueCache(String checkItem) {

        if(mContext == null) {
            // -111111 marks "no value"; a stored class of -111111 cannot be told apart from a
            // missing one.
            return -111111;
        }

        SharedPreferences sp = mContext.getSharedPreferences(QCC_CACHE_SP_NAME, Context.MODE_PRIVATE);
        if(sp == null) {
            return -111111;
        }
        return sp.getInt(checkItem, -111111);
    }

    /**
     * Read QCC version int value in sharepreferences cache
     * @return QCC version code; 0 if read failed
     */
    public int readQccVersionCache() {

        // 0 means "no version"; a stored version 0 reads the same as no entry.
        if(mContext == null) {
            return 0;
        }


        SharedPreferences sp = mContext.getSharedPreferences(QCC_CACHE_SP_NAME, Context.MODE_PRIVATE);
        if(sp == null) {
            return 0;
        }
        return sp.getInt(QccCache.QCC_CACHE_SP_VERNAME, 0);
    }
}

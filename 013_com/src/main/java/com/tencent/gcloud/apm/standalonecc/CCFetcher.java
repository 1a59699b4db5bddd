package com.tencent.gcloud.apm.standalonecc;

import android.content.Context;

import com.tencent.gcloud.apm.utils.TApmLogger;

import java.io.FileOutputStream;

/**
 * Keeps the cloud-control answer of the report server (standalone mode) in the private file
 * "apm_standalone_cc" for the next start.
 */
public final class CCFetcher {
    public static final String STANDALONE_CC_FILE = "apm_standalone_cc";

    public static void storeStandaloneCC(Context context, byte[] cc) {
        try (FileOutputStream out = context.openFileOutput(STANDALONE_CC_FILE, Context.MODE_PRIVATE)) {
            out.write(cc);
        } catch (Exception e) {
            TApmLogger.e("store standalone cc: " + e.getMessage());
        }
    }
}

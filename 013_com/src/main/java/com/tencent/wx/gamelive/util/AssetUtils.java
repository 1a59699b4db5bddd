package com.tencent.wx.gamelive.util;

import android.content.Context;
import android.content.res.AssetManager;

import com.tencent.mars.ilink.xlog.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class AssetUtils {
    private static final String TAG = "AssetUtils";

    /** Copies the files of an asset folder into the same folder under the cache directory. */
    public static void copyAssetDirToCache(Context context, String assetDir) {
        AssetManager assets = context.getAssets();
        File destDir = new File(context.getCacheDir(), assetDir);
        try {
            String[] names = assets.list(assetDir);
            // A null list creates no folder; an empty folder is still created.
            if (names == null) {
                return;
            }
            destDir.mkdirs();
            for (String name : names) {
                File dest = new File(destDir, name);
                // Existing files are overwritten; the first failure skips the remaining names,
                // since the catch is outside the loop.
                try (InputStream in = assets.open(assetDir + "/" + name); OutputStream out = new FileOutputStream(dest)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "copyAssetDirToCache " + assetDir + ": " + e);
        }
    }
}

/*
 * Creates a download core for a class. The built-in PreDownloadCore comes from its singleton, and
 * any other class is built by jOOR reflection through its no-argument constructor. A null class or
 * a failed creation yields null, and a failed creation is also logged.
 */
package com.belmeno.mgpa.bgdownload.strategy;

import com.belmeno.mgpa.bgdownload.core.PreDownloadCore;
import com.belmeno.mgpa.toolkit.util.LogUtil;
import org.joor.Reflect;

public class DownloaderLibFactory {
    public static <T extends AbstractDownloadCore> T createCore(Class<T> clazz) {
        if (clazz == null) {
            return null;
        }
        try {
            if (PreDownloadCore.class.equals(clazz)) {
                return clazz.cast(PreDownloadCore.getInstance());
            }
            return Reflect.onClass(clazz).create().get();
        } catch (Exception e) {
            LogUtil.e("MGPA-DownloaderLibFactory", "[createAbsDownloadCore]: fail to create DownloadCore: " + clazz.getSimpleName());
            return null;
        }
    }
}

/*
 * Picks the download core to use from an ordered preference list of library types, mapping each
 * type to its core class.
 */
package com.belmeno.mgpa.bgdownload.strategy;

import com.belmeno.mgpa.bgdownload.core.PreDownloadCore;
import com.belmeno.mgpa.bgdownload.strategy.dolphin.DolphinDownloader;
import com.belmeno.mgpa.bgdownload.strategy.peace.PeaceDownloadStrategy;
import com.belmeno.mgpa.toolkit.util.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownloaderStrategy {
    /**
     * Filled once at class load; chooseCore skips any type missing from this map.
     */
    private static final Map<DownloaderLibType, Class<? extends AbstractDownloadCore>> coreByType = new HashMap();

    static {
        coreByType.put(DownloaderLibType.KOG, DolphinDownloader.class);
        coreByType.put(DownloaderLibType.PEACE, PeaceDownloadStrategy.class);
        coreByType.put(DownloaderLibType.OWN, PreDownloadCore.class);
    }

    /**
     * Walks the list in order and returns the first core that is created and reports isAvailable;
     * null comes back if none qualifies. For [PEACE, OWN], an unavailable peace core is dropped
     * and the PreDownloadCore singleton is checked next. A null list throws NullPointerException.
     */
    public static AbstractDownloadCore chooseCore(List<DownloaderLibType> downloadSupportList) {
        Class<? extends AbstractDownloadCore> coreClass;
        AbstractDownloadCore abstractDownloadCore = null;
        for (DownloaderLibType type : downloadSupportList) {
            coreClass = coreByType.get(type);
            if (coreClass != null) {
                abstractDownloadCore = DownloaderLibFactory.createCore(coreClass);
                if (abstractDownloadCore != null && abstractDownloadCore.isAvailable()) {
                    LogUtil.d("MGPA-DownloaderStrategy", "[chooseDownloadCore]: " + coreClass);
                    return abstractDownloadCore;
                }
            }
        }
        return null;
    }
}

/*
 * Holds whether the background pre-download service is enabled and which downloader libraries it
 * may use, converting each tag from the cloud reply with DownloaderLibType.convertFromTag. Tags
 * that convert to null are dropped and a null list leaves strategyList empty. createDisabledConfig
 * is the fallback that parseCloudResponse returns on errors.
 */
package com.belmeno.mgpa.bgdownload.core;

import com.belmeno.mgpa.bgdownload.strategy.DownloaderLibType;

import java.util.ArrayList;
import java.util.List;

public class PreDownloadServiceConfig {
    private final boolean enable;
    private final List<DownloaderLibType> strategyList;

    public PreDownloadServiceConfig(boolean enable, List<String> libList) {
        this.enable = enable;
        strategyList = new ArrayList<>();
        if (libList == null) {
            return;
        }
        for (String lib : libList) {
            DownloaderLibType type = DownloaderLibType.convertFromTag(lib);
            if (type != null) {
                strategyList.add(type);
            }
        }
    }

    public static PreDownloadServiceConfig createDisabledConfig() {
        return new PreDownloadServiceConfig(false, new ArrayList<String>(0));
    }

    public List<DownloaderLibType> getStrategyList() {
        return strategyList;
    }

    public boolean isEnable() {
        return enable;
    }

    @Override
    public String toString() {
        String info = "PreDownloadServiceConfig{" +
                "enable=" + enable +
                ", strategyList=" + strategyList +
                '}';
        return info;
    }
}

// Stand-in for the page framework's pager lookup (com.tencent.kuikly core), written from its
// callers: the current page, a page by instance id, and the reactive tracker the pages share.
package com.tencent.kuikly.core.manager;

import app.reactive.DependencyTracker;

import com.tencent.kuikly.core.pager.PagerBase;

import java.util.HashMap;

public final class PagerManager {
    private static final HashMap<String, PagerBase> pagers = new HashMap<>();
    private static final DependencyTracker dependencyTracker = new DependencyTracker();
    private static String currentPagerId = "";

    private PagerManager() {
    }

    public static PagerBase getPager(String pagerId) {
        return pagers.get(pagerId);
    }

    public static String getCurrentPagerId() {
        return currentPagerId;
    }

    public static void setCurrentPagerId(String pagerId) {
        currentPagerId = pagerId;
    }

    public static void putPager(String pagerId, PagerBase pager) {
        pagers.put(pagerId, pager);
    }

    public static void removePager(String pagerId) {
        pagers.remove(pagerId);
    }

    public static DependencyTracker getDependencyTracker() {
        return dependencyTracker;
    }
}

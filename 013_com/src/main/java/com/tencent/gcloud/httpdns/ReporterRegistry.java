/*
 * Picks event reporters by bitmask: id 1 maps to DefaultReporter and id 2 to TaskReporter, both
 * made once when the class loads.
 */
package com.tencent.gcloud.httpdns;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class ReporterRegistry {
    private static final int[] reporterIds = new int[]{
            1,
            2,
    };

    private static final SparseArray<EventHandler> reporters
            = new SparseArray<>(2);
    static {
        reporters.put(1, new DefaultReporter());
        reporters.put(2, new TaskReporter());
    }

    /**
     * Each reporter whose id bit is set in types is added, in the order of reporterIds. Example: 3
     * gives both, 2 gives only TaskReporter, and 0 gives the shared immutable empty list.
     */
    public static List<EventHandler> reportersFor(int types) {
        List<EventHandler> resolvedReporters = null;
        for (int id : reporterIds) {
            if ((id & types) != 0) {
                if (resolvedReporters == null) {
                    resolvedReporters = new ArrayList<>();
                }
                resolvedReporters.add(reporters.get(id));
            }
        }
        return resolvedReporters == null ? Collections.<EventHandler>emptyList() : resolvedReporters;
    }
}

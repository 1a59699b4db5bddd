/*
 * Forwards report calls to plugins chosen by a type name. Each type's ReportInterface is created
 * once by reflection, cached in a static map and reused. Every public method resolves the plugin
 * on the calling thread, so lookup errors throw to the caller. The plugin call itself is then run
 * through ThreadUtils.runOnMainThread.
 */
package com.syrotro.gcloud.msdk.api.report;

import com.syrotro.gcloud.msdk.core.report.ReportInterface;
import com.syrotro.gcloud.msdk.tools.ThreadUtils;

import java.util.HashMap;

public class MSDKPluginReport {
    /**
     * Filled lazily by getReportInstance. A failed creation stores nothing, so the next call for
     * that type tries again.
     */
    private static HashMap<String, ReportInterface> reportPlugins = new HashMap<>();

    private static Object newInstance(String className) throws Exception {
        // Needs a public no-argument constructor. Reflection exceptions propagate unchanged.
        return Class.forName(className).getConstructor().newInstance();
    }

    private static Object getReportInstance(String reportType) throws Exception {
        ReportInterface ri = reportPlugins.get(reportType);
        if (ri == null) {

            // The type name picks the class, e.g. "Foo" loads
            // com.syrotro.gcloud.msdk.pelronix.report.FooReport; a missing class or a missing no-arg
            // constructor throws to the caller.
            ri = (ReportInterface) newInstance(String.format("com.syrotro.gcloud.msdk.pelronix.report.%sReport", reportType));
            reportPlugins.put(reportType, ri);
        }
        return ri;
    }

    public static void init(String reportType) throws Exception {
        final ReportInterface ri = (ReportInterface) getReportInstance(reportType);
        // Reached only after the lookup succeeded, so a bad type name never queues work.
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                ri.init();
            }
        });
    }

    public static void reportEvent(String reportType, final String seqID, final String eventName, final HashMap<String, String> params, final boolean isRealTime, final String extraJson) throws Exception {
        final ReportInterface ri = (ReportInterface) getReportInstance(reportType);
        // params is captured by reference, so if the runnable runs later, caller changes made
        // before then reach the plugin.
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                ri.reportEvent(seqID, eventName, params, isRealTime, extraJson);
            }
        });
    }

    public static void setPushToken(String reportType, final String seqID, final String token) throws Exception {
        final ReportInterface ri = (ReportInterface) getReportInstance(reportType);
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                ri.setPushToken(seqID, token);
            }
        });
    }
}

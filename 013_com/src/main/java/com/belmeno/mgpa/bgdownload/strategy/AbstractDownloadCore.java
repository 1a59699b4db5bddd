/*
 * Base for download cores. It holds the current job, the manager thread and a listener list, and
 * passes status changes to each listener after converting the job with
 * PreDownloadJobInfo.convertFrom. Subclasses supply isAvailable and the remaining controller
 * operations.
 */
package com.belmeno.mgpa.bgdownload.strategy;

import com.belmeno.mgpa.bgdownload.IPreDownloadJobListener;
import com.belmeno.mgpa.bgdownload.PreDownloadJobInfo;
import com.belmeno.mgpa.bgdownload.PreDownloadJobStatus;
import com.belmeno.mgpa.bgdownload.core.PreDownloadJob;
import com.belmeno.mgpa.bgdownload.core.PreDownloadThread;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class AbstractDownloadCore implements PreDownloadController {
    public PreDownloadJob jobInfo = new PreDownloadJob();
    /**
     * Copy-on-write, so notifyListeners iterates a snapshot, and listeners added or removed during
     * a callback don't disturb the loop.
     */
    protected final List<IPreDownloadJobListener> listeners = new CopyOnWriteArrayList<>();
    public PreDownloadThread manager;

    public abstract boolean isAvailable();

    public AbstractDownloadCore(PreDownloadThread manager) {
        this.manager = manager;
    }

    @Override
    public void addListener(IPreDownloadJobListener listener) {
        // Null and already registered listeners are ignored, so a listener added twice is still
        // notified once per change.
        if (listener != null && !this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    public void notifyListeners(PreDownloadJobStatus status, PreDownloadJob job) {
        for (IPreDownloadJobListener listener : this.listeners) {
            // The catch is per listener, so one throwing listener doesn't stop the rest from being
            // notified.
            try {
                listener.onPreDownloadJobStatusChange(status, PreDownloadJobInfo.convertFrom(job));
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    @Override
    public PreDownloadJobInfo getJobInfo() {
        return PreDownloadJobInfo.convertFrom(this.jobInfo);
    }

    @Override
    public void removeListener(IPreDownloadJobListener listener) {
        this.listeners.remove(listener);
    }
}

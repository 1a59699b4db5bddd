package bili;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.android.log.BLog;

/**
 * The service side of the analytics: stores the events it is handed in the report database under
 * new sequence numbers, queues them, and posts the queues to the report server (forced, realtime,
 * then normal events); a batch the server took is removed from the queues and the database.
 * Events left in the database are queued again when the task starts.
 */
public final class NeuronUploadTask implements UploadResultHandler {
    private static NeuronUploadTask instance;

    public final Handler handler = HandlerFactory.create(0);
    public final NeuronEventStore store;
    public final NeuronPoster poster;
    public long serialNumber;

    /**
     * Lazily made on first call; the lock keeps two threads from each making one.
     */
    public static synchronized NeuronUploadTask getInstance() {
        if (instance == null) {
            instance = new NeuronUploadTask();
        }
        return instance;
    }

    private NeuronUploadTask() {
        store = new NeuronEventStore();
        // Sequence numbers continue after the stored one, so new events do not reuse ids already
        // in the database.
        serialNumber = store.readSerialNumber();
        poster = new NeuronPoster(this);
    }

    /** Called on the service's thread with the events of one start. */
    public void handle(List<TrackerRequest> events) {
        // Add and upload run one after the other on the handler's thread, so one start's events
        // are stored before they are posted.
        handler.post(() -> {
            add(events);
            upload();
        });
    }

    public void add(List<TrackerRequest> events) {
        for (TrackerRequest event : events) {
            // Ids are given before the number is saved; e.g. with 10 stored and 3 events, they get
            // 11, 12 and 13, and 13 is saved.
            event.requestId = ++serialNumber;
        }
        store.eventJournal.saveSequenceNumber(serialNumber);
        // A failed insert is only logged: the events are still queued and posted, but will not be
        // found in the database at the next start.
        if (!store.eventJournal.insertReports(events)) {
            BLog.e("neuron.upload", "Failed to store " + events.size() + " events");
        }
        for (TrackerRequest event : events) {
            // Result 2 marks forced events, which go to the running queue; all others go to
            // pending.
            if (event.result == 2) {
                DownloadQueue.INSTANCE.running.add(event);
            } else {
                DownloadQueue.INSTANCE.pending.add(event);
            }
        }
    }

    public void upload() {
        // Forced (2), then realtime (1), then normal (0); each type posts at most one batch per
        // call.
        for (int type : new int[] {2, 1, 0}) {
            List<TrackerRequest> events = store.takeEvents(type, PostConstants.batchSize);
            if (!events.isEmpty()) {
                poster.postEvents(type, events);
            }
        }
    }

    @Override
    public void onResult(ResponseBatch result) {
        List<TrackerRequest> items = new ArrayList<>(result.items);
        // A failed batch is left in the queues and the database.
        if (!result.isSuccessful()) {
            BLog.w("neuron.upload", "Upload of " + items.size() + " events failed with " + result.code);
            return;
        }
        TrafficStatistics statistics = TrafficStatistics.getInstance();
        statistics.lastUploadTime = System.currentTimeMillis();
        statistics.uploadCount++;
        // Bytes are added only while on a mobile network.
        if (statistics.mobileNetwork) {
            statistics.mobileStats.bytes += result.offset;
        }
        // The queue's own names: removeFromPending takes from the running (forced) queue,
        // removeFromRunning from the pending one.
        if (result.firstItemCode() == 2) {
            DownloadQueue.INSTANCE.removeFromPending(items);
        } else {
            DownloadQueue.INSTANCE.removeFromRunning(items);
        }
        // Deleted from the database only after the server took the batch.
        store.eventJournal.deleteReports(items);
    }
}

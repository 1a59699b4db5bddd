/*
 * Batches tracking events and hands them to a service for upload. post drops events that have no
 * context, an empty path or a failing sample check, then moves the work onto workHandler. There,
 * handleEvent buffers events in six slots and flushes them when the slots are full or one second
 * after the first buffered event; crash event ids skip the buffer. A flush sends a lone event
 * through uploadHandler to startService, or several events as an UploadBatchTask. startService
 * tries the remote service first and falls back to the local one.
 */
package bili;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;

import com.bilibili.lib.neuron.internal.NeuronLocalService;
import com.bilibili.lib.neuron.internal.NeuronRemoteService;

import java.util.ArrayList;
import java.util.Objects;

import tv.danmaku.android.log.BLog;

public class NeuronEventDispatcher {
    /**
     * This flag is static, so every instance shares it. The constructor resets it from the process
     * type, and startService sets it after a remote start fails, which sends every later event to
     * the local service.
     */
    public static boolean useLocalService;
    public int pendingCount;
    /**
     * The delayed message runs this on workHandler. The count check skips the flush when a
     * full-buffer flush has already emptied the array, because that flush leaves the message
     * queued.
     */
    public Runnable flushRunnable = new Runnable() {
        @Override
        public void run() {
            NeuronEventDispatcher dispatcher = NeuronEventDispatcher.this;
            if (dispatcher.pendingCount > 0) {
                dispatcher.flushPending();
            }
        }
    };
    public final Context context;
    public final Handler workHandler;
    public final Handler uploadHandler;
    public final TrackerRequest[] pendingEvents;

    private void handleEvent(TrackerRequest event) {
        NeuronManager.getInstance().sampler.record(event);
        event.extra = NeuronManager.getInstance().getSessionId();
        String eventId = event.path;
        // 崩溃事件不做缓冲，直接发送
        boolean isCrashEvent = Objects.equals(eventId, "infra.crash")
                || Objects.equals(eventId, "infra.crash.misaka")
                || Objects.equals(eventId, "infra.xcrash");
        if (isCrashEvent) {
            startService(event);
        } else {
            // Keeps the write below inside the six slots.
            if (pendingCount >= 6) {
                flushPending();
            }
            pendingEvents[pendingCount++] = event;
            if (pendingCount == 6) {
                flushPending();
            } else if (!workHandler.hasMessages(2814515)) {
                Message message = Message.obtain(workHandler, flushRunnable);
                message.what = 2814515;
                workHandler.sendMessageAtTime(message, SystemClock.uptimeMillis() + 1000L);
            }
        }
    }

    @UiThread
    public final boolean startNeuronService(Intent intent, boolean remote) {
        try {
            // Success means startService returned a non-null component; a null result or an
            // exception yields false, which makes startService switch to the local service.
            if (context.startService(intent) != null) {
                return true;
            }
        } catch (Exception ex) {
            int code = remote ? 3003 : 3002;
            Tracker tracker = Tracker.Holder.INSTANCE;
            new NeuronException(ex.getMessage(), code);
        }
        return false;
    }

    public void post(TrackerRequest event) {
        if (context != null && event != null && !TextUtils.isEmpty(event.path)) {
            String eventId = event.path;
            if (!NeuronManager.getInstance().sampler.isSampled(eventId)) {
                BLog.i("neuron.api", "neuron.sample discard event : EventId::" + event.path);
                return;
            }
            workHandler.post(() -> handleEvent(event));
        }
    }

    @WorkerThread
    public final void flushPending() {
        int count = pendingCount;
        // A single event goes out alone through postToWorker, and the finally block empties the
        // slot and the count even if posting throws.
        if (count == 1) {
            try {
                TrackerRequest event = pendingEvents[0];
                if (event != null) {
                    postToWorker(event);
                }
            } finally {
                pendingEvents[0] = null;
                pendingCount = 0;
            }
            return;
        }
        try {
            // Each slot is cleared while it is copied, and events with an empty path are left out
            // of the batch.
            ArrayList list = new ArrayList<>(count);
            for (int i = 0; i < pendingCount; i++) {
                TrackerRequest event = pendingEvents[i];
                if (event != null && !TextUtils.isEmpty(event.path)) {
                    list.add(event);
                }
                pendingEvents[i] = null;
            }
            uploadHandler.post(new UploadBatchTask(this, list));
        } finally {
            pendingCount = 0;
        }
    }

    public NeuronEventDispatcher(Context context) {
        this.context = context;
        workHandler = HandlerFactory.create(1);
        uploadHandler = HandlerFactory.create(0);
        pendingEvents = new TrackerRequest[6];
        NeuronManager.getInstance().getConfig();
        useLocalService = !NeuronManager.getInstance().isMainProcess();
    }

    public static boolean setUseLocalService(boolean useLocalService) {
        NeuronEventDispatcher.useLocalService = useLocalService;
        return useLocalService;
    }

    private void dispatchEvent(TrackerRequest event) {
        startService(event);
    }

    public final void startService(@NonNull TrackerRequest event) {
        Intent intent = new Intent();
        intent.putExtra("com.bilibili.EXTRA_NEURON_DATA_EVENT_ID", event.path);
        intent.putExtra("com.bilibili.EXTRA_NEURON_DATA", event);
        if (!useLocalService) {
            intent.setClass(context, NeuronRemoteService.class);
            if (startNeuronService(intent, true)) {
                return;
            }
            useLocalService = true;
        }
        intent.setClass(context, NeuronLocalService.class);
        startNeuronService(intent, false);
    }

    public final void postToWorker(TrackerRequest event) {
        uploadHandler.post(() -> dispatchEvent(event));
    }
}

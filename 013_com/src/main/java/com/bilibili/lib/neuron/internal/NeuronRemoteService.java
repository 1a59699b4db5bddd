package com.bilibili.lib.neuron.internal;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import bili.TrackerRequest;
import bili.NeuronUploadTask;

/**
 * The analytics service the main process sends its events to: each start brings one event
 * ("com.bilibili.EXTRA_NEURON_DATA") or a batch (EXTRA_EVENTS) for the upload task.
 */
public class NeuronRemoteService extends Service {
    public static final String EXTRA_EVENT = "com.bilibili.EXTRA_NEURON_DATA";
    public static final String EXTRA_EVENTS = "com.bilibili.EXTRA_NEURON_DATA_LIST";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // This must be set before any parcelable is read, so TrackerRequest is unmarshalled
            // with its own class loader.
            intent.setExtrasClassLoader(TrackerRequest.class.getClassLoader());
            List<TrackerRequest> events = intent.getParcelableArrayListExtra(EXTRA_EVENTS);
            // The batch extra wins. The single event is read only when no batch is present, and an
            // intent with neither is ignored.
            if (events == null) {
                TrackerRequest event = intent.getParcelableExtra(EXTRA_EVENT);
                events = event != null ? Collections.singletonList(event) : null;
            }
            if (events != null) {
                // The events are copied into a new ArrayList, since a singletonList cannot be
                // changed.
                NeuronUploadTask.getInstance().handle(new ArrayList<>(events));
            }
        }
        // The service is not restarted after being killed, and pending intents are not
        // redelivered.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is start-only; binding is refused.
        return null;
    }
}

package bili;

import android.content.Intent;

import com.bilibili.lib.neuron.internal.NeuronRemoteService;

import java.util.ArrayList;

/**
 * Hands a batch of events to the neuron service in one start, as startService does with one event.
 */
public final class UploadBatchTask implements Runnable {
    public final NeuronEventDispatcher dispatcher;
    public final ArrayList<TrackerRequest> events;

    public UploadBatchTask(NeuronEventDispatcher dispatcher, ArrayList<TrackerRequest> events) {
        this.dispatcher = dispatcher;
        this.events = events;
    }

    @Override
    public void run() {
        // Nothing is started for an empty batch.
        if (events.isEmpty()) {
            return;
        }
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra(NeuronRemoteService.EXTRA_EVENTS, events);
        // Once the remote service fails to start, the static flag sends this batch and every later
        // batch, from any dispatcher, to the local service.
        if (!NeuronEventDispatcher.useLocalService) {
            intent.setClass(dispatcher.context, NeuronRemoteService.class);
            if (dispatcher.startNeuronService(intent, true)) {
                return;
            }
            NeuronEventDispatcher.useLocalService = true;
        }
        intent.setClass(dispatcher.context, com.bilibili.lib.neuron.internal.NeuronLocalService.class);
        dispatcher.startNeuronService(intent, false);
    }
}

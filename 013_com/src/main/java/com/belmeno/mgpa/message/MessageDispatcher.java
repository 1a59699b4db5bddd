package com.belmeno.mgpa.message;

import com.belmeno.mgpa.reflectinterface.ITransceiverCallback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Hands the SDK's messages to the game's registered callbacks, as JSON text. */
public class MessageDispatcher {
    private static final MessageDispatcher INSTANCE = new MessageDispatcher();
    /**
     * Copy-on-write, so dispatch can iterate while callbacks register, without locking or a
     * ConcurrentModificationException.
     */
    private final List<ITransceiverCallback> callbacks = new CopyOnWriteArrayList<>();

    public static MessageDispatcher getInstance() {
        return INSTANCE;
    }

    public void register(ITransceiverCallback callback) {
        // Null is ignored, and a callback already in the list is not added twice.
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void dispatch(GameMessage message) {
        for (ITransceiverCallback callback : callbacks) {
            // Only the content is passed on; the message type stays behind.
            callback.notifySystemInfo(message.content);
        }
    }
}

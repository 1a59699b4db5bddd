package com.belmeno.mgpa.reflectinterface;

/** Shaped like the transceiver tool's VmpCallback, which it is bound to by name. */
public interface ITransceiverCallback {
    /**
     * The method name and signature must stay as they are for the binding by name to find them.
     */
    int notifySystemInfo(String info);
}

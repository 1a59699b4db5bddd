package com.belmeno.mgpa.predownload;

public interface RequestCallback {
    /** The server's answer text. */
    int onResponse(String content);

    /**
     * Receives any exception from building the request, sending it, or handling the answer.
     */
    void onFailure(Exception e);
}

package com.pelronix.entrylite;

/** Told how an OpenUrl request ended: its id and a JSON result whose "code" is 0 on success. */
public interface IPxEntryLiteListener {
    void OnResult(int requestId, String jsonResult);
}

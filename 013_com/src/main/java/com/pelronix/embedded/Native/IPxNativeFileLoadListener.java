package com.pelronix.embedded.Native;

/** Takes the bytes of a file Java loaded for the native engine. */
public interface IPxNativeFileLoadListener {
    /**
     * fileId, path and status are the ones given to StartLoadFile.
     */
    void OnLoadedCall(int fileId, String path, int status, byte[] data);
}

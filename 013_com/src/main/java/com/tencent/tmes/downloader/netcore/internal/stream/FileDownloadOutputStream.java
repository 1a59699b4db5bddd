package com.tencent.tmes.downloader.netcore.internal.stream;

import java.io.IOException;

/**
 * A stream for writing data to a file.
 */
public interface FileDownloadOutputStream {

    /**
     * Writes {@code length} bytes from {@code b} starting at {@code offset}.
     */
    void write(byte[] b, int offset, int length) throws IOException;

    /**
     * Flush all the cached data to the associated {@link java.io.FileDescriptor}
     */
    void flushAndSync() throws IOException;

    /**
     * Close this stream.
     */
    void close() throws IOException;

    /**
     * Declared to throw IllegalAccessException as well as IOException, so callers must handle
     * both.
     */
    void setLength(long length) throws IOException, IllegalAccessException;

    /**
     * Moves the write position to offset; later write calls continue from there.
     */
    void seek(long offset) throws IOException, IllegalAccessException;
}

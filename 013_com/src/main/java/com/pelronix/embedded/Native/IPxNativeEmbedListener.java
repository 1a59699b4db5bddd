package com.pelronix.embedded.Native;

import com.pelronix.embedded.EPxLogGroupType;
import com.pelronix.embedded.EPxLogLevelType;

import java.io.IOException;

/** What the native engine asks of Java: logging and loading the files it cannot reach itself. */
public interface IPxNativeEmbedListener {
    boolean OnJniLog(EPxLogGroupType group, EPxLogLevelType level, String content) throws IOException;

    boolean StopLoadFile(int fileId, String path, int reserved) throws IOException;

    /** Loads path and hands the bytes to the listener; false leaves the loading to the engine. */
    boolean StartLoadFile(int fileId, String path, int status, IPxNativeFileLoadListener listener) throws IOException;
}

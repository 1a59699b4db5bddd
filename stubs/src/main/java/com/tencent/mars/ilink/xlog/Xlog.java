// Stand-in for the live SDK's native log writer (xlog), which is not available. open() makes
// the log folder and keeps its place and file name; lines written through a Xlog go to a plain
// text file there, whatever the level and console setting.
package com.tencent.mars.ilink.xlog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

public class Xlog implements Log.LogImp {
    private static String sLogDir;
    private static String sPrefix;
    private Writer mWriter;

    /**
     * level, mode, cacheDir and pubKey are ignored here; the SDK filters by level and can encrypt
     * with pubKey.
     */
    public static void open(boolean isLoadLib, int level, int mode, String cacheDir, String logDir,
                            String namePrefix, String pubKey) {
        sLogDir = logDir;
        sPrefix = namePrefix;
        new File(logDir).mkdirs();
    }

    public static void setConsoleLogOpen(boolean isOpen) {
    }

    @Override
    public synchronized void log(int level, String tag, String msg) {
        if (sLogDir == null) {
            return;
        }
        try {
            if (mWriter == null) {
                mWriter = new FileWriter(new File(sLogDir, sPrefix + ".log"), true);
            }
            mWriter.write(tag + ": " + msg + "\n");
        } catch (IOException e) {
            mWriter = null;
        }
    }

    @Override
    public synchronized void appenderFlush(boolean isSync) {
        try {
            if (mWriter != null) {
                mWriter.flush();
            }
        } catch (IOException ignored) {
        }
    }

    @Override
    public synchronized void appenderClose() {
        try {
            if (mWriter != null) {
                mWriter.close();
            }
        } catch (IOException ignored) {
        }
        mWriter = null;
    }
}

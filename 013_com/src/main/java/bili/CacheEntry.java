/*
 * Holds one download's state: its url, temp and target files, status, error code and byte counts.
 * setFinished stores and returns its flag, while checkFlag returns its flag without reading the
 * entry.
 */
package bili;

import java.io.File;

public class CacheEntry {
    public File tempFile;
    public File targetFile;
    public String url;
    public int status;
    public int errorCode;
    public int totalBytes;
    public int downloadedBytes;
    public boolean finished;

    public static boolean checkFlag(CacheEntry entry, boolean flag) {
        return flag;
    }

    public static boolean setFinished(CacheEntry entry, boolean finished) {
        entry.finished = finished;
        return finished;
    }
}

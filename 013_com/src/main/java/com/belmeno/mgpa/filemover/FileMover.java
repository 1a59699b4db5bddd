package com.belmeno.mgpa.filemover;

import java.util.List;

/** A phone maker's store that may already hold the game's pre-downloaded files. */
public interface FileMover {
    String getChannel();

    /**
     * Whether this store can hold pre-downloaded files for the game at all.
     */
    boolean isSupportPreDownload();

    void setPreDownloadEnabled(boolean enabled);

    /** The game has taken the files; the store may clear its finished downloads. */
    void setPreDownloadReady(boolean ready);

    void onFileStateChanged(String fileName, boolean isSelected, String fileUri);

    /** The file's uri in the store, or "none". */
    String getPreDownloadFilePath(String md5, String fileName);

    boolean deleteFiles(List<String> files);
}

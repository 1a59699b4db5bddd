// Stands in for the PRDownloader library's cancel listener.
package com.tencent.tmes.downloader.netcore;

public interface OnCancelListener {
    void onCancel();
}

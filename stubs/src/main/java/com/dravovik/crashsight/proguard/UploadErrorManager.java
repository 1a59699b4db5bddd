package com.dravovik.crashsight.proguard;

/**
 * Stand-in for the crash SDK's error upload queue: keeps how many errors may wait for upload.
 */
public class UploadErrorManager {
    private static final UploadErrorManager INSTANCE = new UploadErrorManager();
    private int maxWaitNum = 1000;

    public static UploadErrorManager getInstance() {
        return INSTANCE;
    }

    public void setMaxWaitNum(int maxWaitNum) {
        this.maxWaitNum = maxWaitNum;
    }
}

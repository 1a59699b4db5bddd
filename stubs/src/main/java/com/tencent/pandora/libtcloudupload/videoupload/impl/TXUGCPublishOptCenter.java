package com.tencent.pandora.libtcloudupload.videoupload.impl;

import android.content.Context;

/** Stand-in for the cloud video-on-demand upload SDK: warms up the upload module (nothing to do here). */
public class TXUGCPublishOptCenter {
    private static final TXUGCPublishOptCenter INSTANCE = new TXUGCPublishOptCenter();

    public interface PrepareUploadListener {
        void onFinish();
    }

    public static TXUGCPublishOptCenter getInstance() {
        return INSTANCE;
    }

    public void prepareUpload(Context context, String signature, PrepareUploadListener listener) {
        if (listener != null) {
            listener.onFinish();
        }
    }
}

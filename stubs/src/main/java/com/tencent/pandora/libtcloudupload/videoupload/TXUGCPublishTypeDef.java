package com.tencent.pandora.libtcloudupload.videoupload;

/** Stand-in for the cloud video-on-demand upload SDK: its parameters, results and listeners. */
public class TXUGCPublishTypeDef {
    public static class TXPublishParam {
        public String signature;
        public String videoPath;
        public String coverPath;
        /**
         * Ignored here; the SDK uses these for resumable and HTTPS uploads.
         */
        public boolean enableResume;
        public boolean enableHttps;
        public String fileName;
    }

    public static class TXMediaPublishParam {
        public String signature;
        public String mediaPath;
        public boolean enableResume;
        public boolean enableHttps;
        public String fileName;
    }

    public static class TXPublishResult {
        public int retCode;
        public String descMsg;
        public String videoId;
        public String videoURL;
        public String coverURL;
    }

    public static class TXMediaPublishResult {
        public int retCode;
        public String descMsg;
        public String mediaId;
        public String mediaURL;
    }

    public interface ITXVideoPublishListener {
        void onPublishProgress(long uploadBytes, long totalBytes);

        void onPublishComplete(TXPublishResult result);
    }

    public interface ITXMediaPublishListener {
        void onMediaPublishProgress(long uploadBytes, long totalBytes);

        void onMediaPublishComplete(TXMediaPublishResult result);
    }
}

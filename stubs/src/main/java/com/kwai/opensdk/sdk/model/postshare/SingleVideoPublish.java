package com.kwai.opensdk.sdk.model.postshare;

/** Stand-in for the second short-video platform's share SDK: a single-video post request. */
public class SingleVideoPublish {
    public static class Req {
        public String sessionId;
        public String transaction;
        public String[] platforms;
        public PostShareMediaInfo mediaInfo;

        public void setPlatformArray(String[] platforms) {
            this.platforms = platforms;
        }
    }
}

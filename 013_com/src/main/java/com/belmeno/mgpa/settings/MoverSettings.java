package com.belmeno.mgpa.settings;

/** Where a channel's file mover finds the store's content provider. */
public class MoverSettings {
    public static class MoverConfig {
        /**
         * Public fields with no defaults, so each is null until set.
         */
        public String channel;
        public String providerUri;
        public String supportUri;
        public String preDownloadUri;
        public String deleteUri;
    }
}

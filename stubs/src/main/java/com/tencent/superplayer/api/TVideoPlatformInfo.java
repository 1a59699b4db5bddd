// Stand-in for the maker's video player SDK: the app's registration with its video platform.
package com.tencent.superplayer.api;

public class TVideoPlatformInfo {
    public final String pkgName;
    public final int platform;
    public final String sdtfrom;
    public final String appKey;

    private TVideoPlatformInfo(Builder b) {
        pkgName = b.pkgName;
        platform = b.platform;
        sdtfrom = b.sdtfrom;
        appKey = b.appKey;
    }

    public static class Builder {
        private String pkgName;
        private int platform;
        private String sdtfrom;
        private String appKey;

        public Builder pkgName(String v) {
            pkgName = v;
            return this;
        }

        public Builder platform(int v) {
            platform = v;
            return this;
        }

        public Builder sdtfrom(String v) {
            sdtfrom = v;
            return this;
        }

        public Builder appKey(String v) {
            appKey = v;
            return this;
        }

        public TVideoPlatformInfo build() {
            return new TVideoPlatformInfo(this);
        }
    }
}

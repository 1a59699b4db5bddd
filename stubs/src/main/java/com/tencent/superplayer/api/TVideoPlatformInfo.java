// Stand-in for the maker's video player SDK: the host's video platform registration.
package com.tencent.superplayer.api;

public class TVideoPlatformInfo {
    String pkgName;
    int platform;
    String sdtfrom;
    String appKey;

    public static class Builder {
        private final TVideoPlatformInfo info = new TVideoPlatformInfo();

        public Builder pkgName(String v) {
            info.pkgName = v;
            return this;
        }

        public Builder platform(int v) {
            info.platform = v;
            return this;
        }

        public Builder sdtfrom(String v) {
            info.sdtfrom = v;
            return this;
        }

        public Builder appKey(String v) {
            info.appKey = v;
            return this;
        }

        public TVideoPlatformInfo build() {
            return info;
        }
    }
}

// Stand-in for the maker's video player SDK: its start options.
package com.tencent.superplayer.api;

public class SuperPlayerSdkOption {
    public String beaconQimei36 = "";

    public static SuperPlayerSdkOption option() {
        return new SuperPlayerSdkOption();
    }
}

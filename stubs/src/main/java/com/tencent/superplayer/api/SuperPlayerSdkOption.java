// Stand-in for the maker's video player SDK: the device ids it is started with.
package com.tencent.superplayer.api;

public class SuperPlayerSdkOption {
    public String beaconQimei36;
    public String deviceId;

    public static SuperPlayerSdkOption option() {
        return new SuperPlayerSdkOption();
    }
}

package com.syrotro.gcloud.msdk.api.group;

/**
 * Stand-in for the group module of the MSDK native library, as the platform facade (MSDKPlatform)
 * exposes it; nothing in the program calls into it.
 */
public class MSDKGroup {
}

package com.syrotro.gcloud.msdk.api.push;

/**
 * Stand-in for the push module of the MSDK native library, as the platform facade (MSDKPlatform)
 * exposes it; nothing in the program calls into it.
 */
public class MSDKPush {
}

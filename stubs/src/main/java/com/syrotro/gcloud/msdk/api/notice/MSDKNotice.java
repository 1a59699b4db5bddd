package com.syrotro.gcloud.msdk.api.notice;

/**
 * Stand-in for the notice module of the MSDK native library, as the platform facade (MSDKPlatform)
 * exposes it; nothing in the program calls into it.
 */
public class MSDKNotice {
}

package com.syrotro.gcloud.msdk.api.config;

/**
 * Stand-in for the config module of the MSDK native library, as the platform facade (MSDKPlatform)
 * exposes it; nothing in the program calls into it.
 */
public class MSDKConfig {
}

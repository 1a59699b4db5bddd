package com.syrotro.gcloud.msdk.api.account;

/**
 * Stand-in for the account module of the MSDK native library, as the platform facade (MSDKPlatform)
 * exposes it; nothing in the program calls into it.
 */
public class MSDKAccount {
}

package com.syrotro.gcloud.msdk.api.game;

/**
 * Stand-in for the game module of the MSDK native library, as the platform facade (MSDKPlatform)
 * exposes it; nothing in the program calls into it.
 */
public class MSDKGame {
}

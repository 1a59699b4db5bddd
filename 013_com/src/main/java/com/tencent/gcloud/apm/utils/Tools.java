package com.tencent.gcloud.apm.utils;

/**
 * Helpers for the SDK's built-in strings. The project keeps its hidden strings hidden: this build
 * does not decode them, so the text comes back as given (hosts are taken from the game.server
 * setting instead).
 */
public final class Tools {

    public static String decodeToString(String encoded) {
        return encoded;
    }
}

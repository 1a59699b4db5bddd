package com.belmeno.mgpa.vendor.keys;

/** The vivo socket takes the game's keys by number. */
public class VivoSocketKeys {
    public static String keyNameOf(int key) {
        // For example, 9 becomes "9"; no key is renamed.
        return String.valueOf(key);
    }
}

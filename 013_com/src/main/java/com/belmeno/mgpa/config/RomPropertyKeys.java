package com.belmeno.mgpa.config;

/** The system properties that hold the ROM version and display id on this phone's maker. */
public class RomPropertyKeys {
    /**
     * Both hold property names, not their values, and either is null until set.
     */
    public String romVersionKey;
    public String displayIdKey;
}

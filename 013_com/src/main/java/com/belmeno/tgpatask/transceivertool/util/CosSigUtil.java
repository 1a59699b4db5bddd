package com.belmeno.tgpatask.transceivertool.util;

import java.util.UUID;

public class CosSigUtil {
    /** A random id without dashes, usable as a domain label. */
    public static String getUUID() {
        // This gives 32 hex characters: the 36-character UUID text with its four dashes removed.
        return UUID.randomUUID().toString().replace("-", "");
    }
}

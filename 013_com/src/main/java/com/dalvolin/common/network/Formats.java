package com.dalvolin.common.network;

import java.util.Locale;

/**
 * The locale text is formatted in, the same on every device.
 */
public final class Formats {
    /**
     * The fixed US locale keeps number text the same on every device; for example, 1.5 never
     * becomes 1,5.
     */
    public static final Locale DEFAULT_LOCALE = Locale.US;
}

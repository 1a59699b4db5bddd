/*
 * Holds handler names built by formatting the lowercase prefix "tgpa" into fixed patterns, so
 * MAIN_HANDLER_NAME is "tgpa_MainHandler" and INIT_HANDLER_NAME is "tgpa_Init".
 */
package com.belmeno.mgpa.base;

import java.util.Locale;

public class HandlerNames {
    public static final String MAIN_HANDLER_NAME =
            String.format(Locale.ENGLISH, "%s_MainHandler", "tgpa");
    public static final String SUB_HANDLER_NAME =
            String.format(Locale.ENGLISH, "%s_SubHandler", "tgpa");
    public static final String INIT_HANDLER_NAME =
            String.format(Locale.ENGLISH, "%s_Init", "tgpa");
    public static final String SPA_COLLECTOR_NAME =
            String.format(Locale.ENGLISH, "%s_SpaCollector", "tgpa");

    static {
        String.format(Locale.ENGLISH, "%s_Socket2Vendor", "tgpa");
    }
}

/*
 * Shared-preference key names; the one field is public and non-final.
 */
package com.tencent.tga.liveplugin.util;

/**
 * SP保存键名
 */

public class SPKeys {

    public static String POP_TV_LAST_SHOW_TIME = "PopTvLastShowTime";
}

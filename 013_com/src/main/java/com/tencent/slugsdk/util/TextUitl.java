package com.tencent.slugsdk.util;

public class TextUitl {
    /** The text without its spaces; null stays null. */
    public static String delSpace(String text) {
        // Removes only the plain space U+0020; tabs, newlines and other space characters stay.
        return text == null ? null : text.replace(" ", "");
    }
}

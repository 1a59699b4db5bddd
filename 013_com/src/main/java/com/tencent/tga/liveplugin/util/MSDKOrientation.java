/*
 * Integer orientation codes 1, 2 and 3; the fields are public and non-final.
 */
package com.tencent.tga.liveplugin.util;

public class MSDKOrientation {

    public static int MSDKWebViewOrientation_AUTO = 1;
    public static int MSDKWebViewOrientation_PORTRAIT = 2;
    public static int MSDKWebViewOrientation_LANDSCAPE = 3;
}

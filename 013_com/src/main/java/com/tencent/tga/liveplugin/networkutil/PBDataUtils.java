package com.tencent.tga.liveplugin.networkutil;

import okio.ByteString;

/**
 * Null-safe reads of protocol message fields.
 */
public class PBDataUtils {

    /**
     * A missing field reads as "" rather than null.
     */
    public static String byteString2String(ByteString byteString) {
        return byteString == null ? "" : byteString.utf8();
    }

    public static int integer2int(Integer value) {
        return value == null ? 0 : value;
    }
}

package com.tencent.tga.liveplugin.base.util;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import java.io.IOException;

/**
 * Decodes a Wire message of the given class from its bytes; null for no bytes.
 */
public class WireHelper {

    @SuppressWarnings("unchecked")
    public static <T extends Message> T parseFrom(byte[] bytes, Class<T> clazz) throws IOException {
        if (bytes == null || clazz == null) {
            return null;
        }
        ProtoAdapter<T> adapter;
        try {
            // Wire's generated messages keep their adapter in the public static ADAPTER field.
            adapter = (ProtoAdapter<T>) clazz.getField("ADAPTER").get(null);
        } catch (ReflectiveOperationException e) {
            // Wrapped so callers handle a wrong class with the same exception type as bad bytes.
            throw new IOException(clazz.getName() + " is no Wire message", e);
        }
        return adapter.decode(bytes);
    }
}

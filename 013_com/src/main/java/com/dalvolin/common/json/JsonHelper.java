package com.dalvolin.common.json;

import android.util.JsonWriter;

import com.dalvolin.common.JsonSerializable;

import java.io.IOException;

/**
 * Writes a named member, leaving out null values.
 */
public final class JsonHelper {

    public static void write(JsonWriter writer, String name, String value) throws IOException {
        if (value != null) {
            writer.name(name).value(value);
        }
    }

    public static void write(JsonWriter writer, String name, JsonSerializable value) throws IOException {
        if (value != null) {
            writer.name(name);
            value.serialize(writer);
        }
    }
}

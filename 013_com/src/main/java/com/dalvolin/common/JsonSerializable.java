package com.dalvolin.common;

import android.util.JsonWriter;

/**
 * An object that writes itself as JSON.
 */
public interface JsonSerializable {
    void serialize(JsonWriter writer);
}

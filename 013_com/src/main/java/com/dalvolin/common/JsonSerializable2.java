package com.dalvolin.common;

import android.util.JsonWriter;

/**
 * An object that writes itself as JSON.
 */
public interface JsonSerializable2 {
    /**
     * Must write exactly one complete JSON value at the writer's current position, because
     * JsonHelper calls it right after name().
     */
    void serialize(JsonWriter writer);
}

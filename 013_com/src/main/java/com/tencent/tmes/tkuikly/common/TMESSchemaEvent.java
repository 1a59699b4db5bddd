/*
 * Wraps a single schema string in an event object; the field stays mutable.
 */
package com.tencent.tmes.tkuikly.common;

/**
 * jalderel 端发起调用外部schema
 */
public class TMESSchemaEvent {

    // 要处理的schema
    public String schema;

    public TMESSchemaEvent(String schema) {
        this.schema = schema;
    }
}

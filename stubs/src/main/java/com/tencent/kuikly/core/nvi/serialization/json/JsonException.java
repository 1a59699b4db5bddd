// Stand-in for the page framework's JSON error (com.tencent.kuikly core), written from its callers.
package com.tencent.kuikly.core.nvi.serialization.json;

public class JsonException extends RuntimeException {
    public JsonException(String message) {
        super(message);
    }
}

// Stand-in for the page framework's module call result (com.tencent.kuikly core): the id of the
// callback registered for the call, and the host's answer (its text is the answer's text).
package com.tencent.kuikly.core.module;

public final class ReturnValue {
    public final String callbackId;
    public final Object returnValue;

    public ReturnValue(String callbackId, Object returnValue) {
        this.callbackId = callbackId;
        this.returnValue = returnValue;
    }

    @Override
    public String toString() {
        return returnValue == null ? "" : returnValue.toString();
    }
}

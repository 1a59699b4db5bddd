// Stand-in for the maker's page engine (Hippy): an error of the page's script.
package com.tencent.mtt.hippy.common;

public class HippyJsException extends RuntimeException {
    private final String stack;

    public HippyJsException(String message, String stack) {
        super(message);
        this.stack = stack;
    }

    public String getStack() {
        return stack;
    }
}

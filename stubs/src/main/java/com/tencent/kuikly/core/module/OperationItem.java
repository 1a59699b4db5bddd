// Stand-in for the page framework's pending calendar operation (com.tencent.kuikly core), written
// from its caller (app.bridge2.NativeBridge2), which sends each one's kind, field code and value;
// the pages here add none.
package com.tencent.kuikly.core.module;

public final class OperationItem {
    public static final class Field {
        public int code;
    }

    private String opt;
    private Field field;
    private int value;

    public String getOpt() {
        return opt;
    }

    public Field getField() {
        return field;
    }

    public int getValue() {
        return value;
    }
}

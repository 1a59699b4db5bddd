// Stand-in for the page framework's pending calendar operation (com.tencent.kuikly core), written
// from its caller (app.bridge2.NativeBridge2): add value to a field.
package com.tencent.kuikly.core.module;

public final class OperationItem {
    public enum Field {
        YEAR(java.util.Calendar.YEAR),
        MONTH(java.util.Calendar.MONTH),
        DAY_OF_MONTH(java.util.Calendar.DAY_OF_MONTH),
        HOUR_OF_DAY(java.util.Calendar.HOUR_OF_DAY),
        MINUTE(java.util.Calendar.MINUTE),
        SECOND(java.util.Calendar.SECOND),
        MILLISECOND(java.util.Calendar.MILLISECOND);

        public final int code;

        Field(int code) {
            this.code = code;
        }
    }

    private final String opt;
    private final Field field;
    private final int value;

    public OperationItem(String opt, Field field, int value) {
        this.opt = opt;
        this.field = field;
        this.value = value;
    }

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

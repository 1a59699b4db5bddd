/*
 * Maps each server environment to the integer hostType code that DataReporter compares against
 * FORMAL.
 */
package app.http2;

/**
 * 服务端环境类型，对应 hostType
 */
public enum ErrorMessages {
    FORMAL(0),
    DEV(1),
    TEST(2),
    ADAPT(3),
    TIYAN(4),
    PRE(5);

    public final int value;

    ErrorMessages(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}

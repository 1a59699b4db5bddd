/*
 * Numbers the host environments; DataReporter compares the integer hostType config value with
 * getValue, checking only FORMAL (0).
 */
package app.bridge;

/**
 * 宿主环境枚举
 */
public enum HostEnvironment {
    FORMAL(0),
    DEV(1),
    TEST(2),
    ADAPT(3),
    TIYAN(4),
    PRE(5);

    public final int value;

    HostEnvironment(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}

/*
 * Deployment environments, each holding a fixed integer code returned by getCode.
 */
package app.http;

public enum Environment2 {
    FORMAL(0),
    DEV(1),
    TEST(2),
    ADAPT(3),
    TIYAN(4),
    PRE(5);

    public final int value;

    public final int getCode() {
        return value;
    }

    private Environment2(int code) {
        this.value = code;
    }
}

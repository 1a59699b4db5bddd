/*
 * Deployment environments, each paired with a fixed integer code from 0 to 5.
 */
package app.net;

public enum Env {
    FORMAL(0),
    DEV(1),
    TEST(2),
    ADAPT(3),
    TIYAN(4),
    PRE(5);

    public final int code;

    Env(int code) {
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }
}

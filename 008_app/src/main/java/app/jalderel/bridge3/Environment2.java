/*
 * Gives each environment a fixed integer code, from FORMAL 0 through PRE 5.
 */
package app.jalderel.bridge3;

/* 环境类型 */
public enum Environment2 {
    FORMAL(0),
    DEV(1),
    TEST(2),
    ADAPT(3),
    TIYAN(4),
    PRE(5);

    public final int code;

    Environment2(int value) {
        this.code = value;
    }
}

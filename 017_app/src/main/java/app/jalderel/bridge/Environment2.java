/*
 * Environment codes 0 to 5. LogLevel.report compares the "hostType" parameter with FORMAL's code
 * 0.
 */
package app.jalderel.bridge;

public enum Environment2 {

    FORMAL(0),
    DEV(1),
    TEST(2),
    ADAPT(3),
    TIYAN(4),
    PRE(5);

    public final int code;

    public final int getCode() {
        return this.code;
    }

    private Environment2(int v1) {
        this.code = v1;
    }
}

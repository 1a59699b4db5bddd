/*
 * Deployment environments numbered 0 to 5; HttpManager2.getBaseUrl compares its argument only with
 * FORMAL's code.
 */
package app.jalderel.bridge;

public enum Environment3 {
    FORMAL(0),
    DEV(1),
    TEST(2),
    ADAPT(3),
    TIYAN(4),
    PRE(5);
    
    public final int code;

    private Environment3(int code) {
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }
}

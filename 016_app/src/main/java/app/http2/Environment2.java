/*
 * Deployment environments, each with the integer code matched against BaseInfo's host type.
 */
package app.http2;

public enum Environment2 {
    FORMAL(0),
    DEV(1),
    TEST(2),
    ADAPT(3),
    TIYAN(4),
    PRE(5);
    
    public final int code;

    private Environment2(int code) {
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }
}

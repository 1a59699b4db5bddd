/*
 * Host environments, each with the integer code that is compared against "hostType".
 */
package app.bridge2;

public enum Environment2 {
    FORMAL(0),
    DEV(1),
    TEST(2),
    ADAPT(3),
    TIYAN(4),
    PRE(5);

    public final int INSTANCE;

    private Environment2(int value) {
        this.INSTANCE = value;
    }
}

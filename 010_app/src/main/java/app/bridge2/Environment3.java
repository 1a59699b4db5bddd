/*
 * Host environment codes compared with BaseInfo's host type; FORMAL (0) selects production hosts
 * and every other value selects test ones.
 */
package app.bridge2;

/**
 * 当前环境
 */
public enum  Environment3 {
    FORMAL(0),
    DEV(1),
    TEST(2),
    ADAPT(3),
    TIYAN(4),
    PRE(5);

    public final int value;

    public final int getValue() {
        return this.value;
    }

    private Environment3(int value) {
        this.value = value;
    }

}

/*
 * Server environments; FORMAL's code is compared with the stored host type to choose production
 * hosts, and other codes select test hosts.
 */
package app.esports.api;

/**
 * Environment
 */
public enum Environment2 {

    FORMAL(0),

    DEV(1),

    TEST(2),

    ADAPT(3),

    TIYAN(4),

    PRE(5)
    ;

    public final int code;

    Environment2(int i) {
        code = i;
    }

    public final int getCode() {
        return code;
    }

}

/*
 * Enumerates runtime environments, each with a fixed integer code from 0 (FORMAL) to 5 (PRE).
 */
package app.api;

/**
 * 环境
 * 正式 测试 等等
 */
public enum Environment2{
    FORMAL(0),
    DEV(1),
    TEST(2),
    ADAPT(3),
    TIYAN(4),
    PRE(5);

    public final int code;

    Environment2(int code) {
        this.code = code;
    }

    public final int getCode() {
        return code;
    }
}

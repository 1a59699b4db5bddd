package app.jalderel.report;

/**
 * 服务环境
 */
public enum Environment2 {
    /** 正式服环境 */
    FORMAL(0),
    /** 开发服环境 */
    DEV(1),
    /** 测试服环境 */
    TEST(2),
    /** 适配服环境 */
    ADAPT(3),
    /** 体验服环境 */
    TIYAN(4),
    /** 预发布环境 */
    PRE(5);

    /**
     * Compared against the "hostType" value in JalderelHttpManager.getHost. Only FORMAL (0) selects
     * the production host.
     */
    public final int code;

    Environment2(int code) {
        this.code = code;
    }

    public final int getCode() {
        return code;
    }
}

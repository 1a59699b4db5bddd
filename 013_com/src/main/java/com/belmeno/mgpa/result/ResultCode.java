package com.belmeno.mgpa.result;

public enum ResultCode {
    /**
     * Success is 0 and every failure is negative.
     */
    VMP_SUCCESS(0),
    VMP_FAILED(-1),
    VMP_NETWORK_ERROR(-2),
    VMP_PARSE_ERROR(-3);

    private final int code;

    ResultCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}

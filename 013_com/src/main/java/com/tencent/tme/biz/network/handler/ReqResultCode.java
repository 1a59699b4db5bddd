/*
 * Integer request result codes: zero means success, and each failure kind has its own negative
 * value from -1 to -9.
 */
package com.tencent.tme.biz.network.handler;

public interface ReqResultCode {
    int CODE_SUCCESS = 0;


    int ERROR_CODE_SERVER_ERROR = -1;
    int ERROR_CODE_TIMEOUT = -2;
    int ERROR_CODE_UNREACHABLENET = -3;
    int ERROR_NOT_CONN = -4;
    int ERROR_CONN_EXCEPTION = -5;
    int ERROR_UNINIT = -6;
    int ERROR_THREAD_NULL = -7;
    int ERROR_CONN_UNREADY = -8;
    int ERROR_DATA_NULL = -9;

}

/*
 * Lists the SDK's result codes, each paired with a fixed integer key. The keys are grouped by
 * hundreds: parameters and config in 1xx, HTTP in 2xx, security in 3xx, support in 4xx, data in
 * 5xx, process and network stack in 6xx, task load in 7xx, device, storage and reporter in 8xx,
 * and detection in 9xx. getKey and getKeyStr turn a constant into its number, and getByCode maps a
 * number back to a constant.
 */
package com.belmeno.tgpatask.transceivertool.constant;

public enum ErrorCode {
    /**
     * 失败
     */
    FAILED(-1),
    /**
     * 成功
     */
    SUCCESS(0),

    /**
     * 参数错误，task对象无效
     */
    ERROR_PARAM_TASK_INVALID(101),
    /**
     * 执行任务，请求对象无效
     */
    ERROR_PARAM_REQ_INVALID(102),
    /**
     * 执行任务，配置已关闭
     */
    ERROR_CONFIG_FUNC_CLOSE(103),
    /**
     * 执行任务，参数无效
     */
    ERROR_CONFIG_PARAM_INVALID(104),


    /**
     * 网络请求，网络超时
     */
    ERROR_HTTP_TIMEOUT(201),
    /**
     * 网络请求，连接服务器超时
     */
    ERROR_HTTP_CONNECT_TIMEOUT(202),
    /**
     * 网络请求，服务器读数据超时
     */
    ERROR_HTTP_READ_TIMEOUT(204),
    /**
     * 网络请求，上传超时
     */
    ERROR_HTTP_UPLOAD_TIMEOUT(205),
    /**
     * 网络请求，请求响应为空
     */
    ERROR_HTTP_RESP_NULL(206),
    /**
     * 网络请求，请求返回值无效
     */
    ERROR_HTTP_RESP_INVALID(207),

    /**
     * 安全策略，CC认证失败
     */
    ERROR_AUTH_CC(301),
    /**
     * 安全策略，COS认证失败
     */
    ERROR_AUTH_COS(302),
    /**
     * 安全策略，Storage检测失败
     */
    ERROR_AUTH_EXTERNAL_STORAGE(303),
    /**
     * 安全策略，文件读取失败
     */
    ERROR_AUTH_READ_FILE(304),
    /**
     * 安全策略，文件写入失败
     */
    ERROR_AUTH_WRITE_FILE(305),
    /**
     * 安全策略，无权限访问该文件
     */
    ERROR_PRIVATE_FILE(306),
    /**
     * 安全策略，解密失败
     */
    ERROR_AUTH_DECRYPT(307),

    /**
     * 探测功能不支持
     */
    ERROR_STATUS_UNSUPPORT(401),
    /**
     * 解析dns结果为空
     */
    ERROR_DATA_DNS_PARSE(501),
    /**
     * 拉取配置失败
     */
    ERROR_DATA_INIT_PARSE(502),
    /**
     * 上传日志失败
     */
    ERROR_DATA_UPLOAD_PARSE(503),
    /**
     * 配置无效
     */
    ERROR_DATA_INIT_INVALID(504),
    /**
     * 无可执行文件
     */
    ERROR_PROCESS_NO_CMD(600),
    /**
     * 探测任务执行超时
     */
    ERROR_PROCESS_EXECUTE_TIMEOUT(601),
    /**
     * 探测读取结果失败
     */
    ERROR_PROCESS_EXECUTE_READ(602),
    /**
     * 探测解析结果失败
     */
    ERROR_PROCESS_EXECUTE_PARSE(603),

    /**
     * 网络栈不支持
     */
    ERROR_NETSTACK_UNSUPPORT(604),
    /**
     * 网络环境异常
     */
    ERROR_NETENV_UNSUPPORT(605),

    /**
     * 探测任务满载
     */
    ERROR_TASK_OVER_MAXIMUM(700),
    /**
     * 探测任务失败，原因未知
     */
    ERROR_TASK_FAIL_UNKNOWN(701),

    /**
     * 器件异常，没有外部存储权限，sd卡不存在
     */
    ERROR_SYSTEM_STORAGE(800),
    /**
     * 器件异常，文件不存在
     */
    ERROR_SYSTEM_NO_FILE(801),
    /**
     * 文件大小异常
     */
    ERROR_SYSTEM_FILE_SIZE(802),
    /**
     * 文件流异常
     */
    ERROR_SYSTEM_IO(803),
    /**
     * 文件列表为空
     */
    ERROR_SYSTEM_FILELIST_EMPTY(804),
    /**
     * 文件压缩异常
     */
    ERROR_SYSTEM_COMPRESS(805),
    /**
     * os版本不支持
     */
    ERROR_OSVERSION_UNSUPPORT(806),

    /**
     * reportdata接口失败
     */
    ERROR_REPORTER_UNAVAIL(807),
    /**
     * reportdata接口命令执行失败
     */
    ERROR_REPORTER_EXE_FAIL(808),
    /**
     * reportdata接口格式不支持
     */
    ERROR_REPORTER_METHOD_UNSUPPORT(809),
    /**
     * 探测超时
     */
    ERROR_DETECT_TIMEOUT(901),
    /**
     * 网络异常
     */
    ERROR_NETWORK_EXCEPTION(902),
    /**
     * ip在白名单以外
     */
    ERROR_IP_NOT_IN_WHITELIST(903);

    /**
     * Set only by the constructor. Every key in the list is distinct, so each key identifies
     * exactly one constant.
     */
    private int key;

    ErrorCode(int key) {
        this.key = key;
    }

    /**
     * Numeric form of the code, e.g. 0 for SUCCESS and 101 for ERROR_PARAM_TASK_INVALID.
     */
    public int getKey() {
        return key;
    }

    /**
     * Decimal text of the key, e.g. "-1" for FAILED or "204" for ERROR_HTTP_READ_TIMEOUT.
     */
    public String getKeyStr() {
        return String.valueOf(key);
    }

    /**
     * Scans values() in declaration order and returns the constant whose key equals dKey. Because
     * the keys are distinct, the first match is the only one, e.g. 204 gives
     * ERROR_HTTP_READ_TIMEOUT.
     */
    public static ErrorCode getByCode(int dKey) {
        for (ErrorCode errorCode : ErrorCode.values()) {
            if (errorCode.getKey() == dKey) {
                return errorCode;
            }
        }
        // Any unlisted number falls back to FAILED. For example, 203 has no constant between 202
        // and 204, so it returns FAILED, and a caller cannot tell an unknown code from a real -1.
        return FAILED;
    }

}

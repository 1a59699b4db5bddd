package com.belmeno.mgpa.bgdownload;

@Keep
public enum EndReason {
    /**
     * 初始默认.
     */
    NONE,

    /**
     * 无任务.
     */
    NO_TASKS,

    /**
     * 获取任务失败.
     */
    FETCH_TASKS_FAIL,

    /**
     * 不允许下载.
     */
    NO_ALLOW,

    /**
     * 延迟重试.
     */
    DELAY_RETRY,

    /**
     * 无空间.
     */
    NO_SPACE,

    /**
     * 网络不正确.
     */
    INCORRECT_NETWORK,

    /**
     * 下载失败.
     */
    DOWNLOAD_ERROR,

    /**
     * 下载结束.
     */
    DOWNLOAD_COMPLETE
}

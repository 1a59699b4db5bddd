package com.tencent.gcloud.httpdns;

import android.text.TextUtils;

import java.util.Map;

/**
 * 定义了全局数据上报接口
 */
abstract class AbstractReporter implements EventHandler {

    /**
     * Events with an empty name or a null detail map are dropped and reported as failed.
     */
    @Override
    public boolean handleEvent(int eventId, String eventName, Map<String, String> detail) {
        //数据预处理
        if (!TextUtils.isEmpty(eventName) && null != detail) {
            return doReport(eventId, eventName, detail);
        }

        return false;
    }

    /**
     * 数据预处理结束后，调用这个方法完成数据的发送
     *
     * @param eventId   事件ID
     * @param eventName 事件名称
     * @param detail    详细描述
     * @return 是否上报成功
     */
    abstract boolean doReport(int eventId, String eventName, Map<String, String> detail);

}

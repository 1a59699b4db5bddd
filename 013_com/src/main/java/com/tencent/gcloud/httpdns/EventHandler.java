package com.tencent.gcloud.httpdns;

import java.util.Map;

/**
 * 事件处理器
 */
public interface EventHandler {
    /**
     * 处理事件。
     *
     * @param group 事件所属的组
     * @param name 事件的名称
     * @param data 事件携带数据
     */
    boolean handleEvent(int group, String name, Map<String, String> data);

    /**
     * Key identifying this handler.
     */
    String getKey();
}

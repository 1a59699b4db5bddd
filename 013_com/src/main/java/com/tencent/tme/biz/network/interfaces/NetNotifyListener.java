/*
 * Receiver for server-pushed notifications delivered as ExpressMsgBean, with release to free its
 * resources.
 */
package com.tencent.tme.biz.network.interfaces;

import com.tencent.tmes.net.bean.ExpressMsgBean;

public interface NetNotifyListener {

    /**
     * 释放流管理器
     */
    void release();

    /**
     * 处理从服务器来的通知
     *
     * @param notify
     */
    void handleNetNotify(ExpressMsgBean notify);
}

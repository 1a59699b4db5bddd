/*
 * Handles long-connection broadcasts: each message payload is split into push-notify body entries,
 * and each entry is parsed as an ExpressMsgBean. Re-login notices start a reconnect through
 * MinaConnectControl, limited to one per 500 ms. Every other bean goes to the registered
 * NetNotifyListener. setNetNotifyListener registers this handler with MinaManager, and release()
 * clears the debounce state and removes it again.
 */
package com.tencent.tme.biz.network;

import com.tencent.tme.biz.network.interfaces.NetNotifyListener;
import com.tencent.tme.log.TMELog;
import com.tencent.tme.net.base.BroadcastHandler;
import com.tencent.tme.net.base.Message;
import com.tencent.tmes.net.bean.ExpressMsgBean;
import com.tencent.tmes.net.util.AbsCommandDef;
import com.tencent.tmes.net.util.AbsResponseBeanBuilder;

public class NetBroadNotify implements BroadcastHandler {
    private static final String TAG = "[TME_NET_LINK]NetBroadNotify";
    private static final String SUB_TAG = "[LongConnect-Broadcast]";
    private NetNotifyListener mPBNotifyRepos;
    /**
     * Time of the last reconnect started by a re-login notice, with 0 meaning none yet; it is
     * volatile because broadcasts and release() may run on different threads.
     */
    private volatile long currentTime = 0;
    @Override
    public void onBroadcast(Message message) {
        // A null message or a null payload is silently ignored.
        if (message != null && message.payload != null) {
            try {
                // 对server push到client的包进行匹配
                for (byte[] bytes : AbsResponseBeanBuilder.getInstance().parsePushNotifyBean(message.payload).body) {
                    ExpressMsgBean bean = AbsResponseBeanBuilder.getInstance().parseExpressMsgBean(bytes);
                    if (bean != null) {
                        if (bean.businessType == AbsCommandDef.getInstance().getReLoginNotifyType()) {
                            //判断重复
                            if (currentTime != 0 && System.currentTimeMillis() - currentTime <= 500) {
                                continue;
                            }
                            if (Configs.isDebug)
                            TMELog.d(TAG, "expressMsg reLogin Notify is called currentTime：" + currentTime);
                            currentTime = System.currentTimeMillis();
                            MinaConnectControl.getInstance().connect();
                            // Moves to the next entry so the re-login bean never reaches the
                            // listener.
                            continue;
                        }
                        if (mPBNotifyRepos != null) {
                            mPBNotifyRepos.handleNetNotify(bean);
                        }
                    }
                }
            } catch (Exception e) {
                // One bad entry aborts the rest of this message's entries; only the error is
                // logged.
                TMELog.e(TAG, "match error" + " : " + e.getMessage());
            }

        }
    }


    @Override
    public void setNetNotifyListener(NetNotifyListener listener) {
        mPBNotifyRepos = listener;
        //防止注册多个Listener ，先取消之前的Listener（保证单例）
        unregister();
        MinaManager.getInstance().addBroadcastHandler(this);
    }


    @Override
    public void release() {
        // Reset so that the first re-login notice after release is not debounced against an older
        // one.
        currentTime = 0;
        if (mPBNotifyRepos != null) {
            mPBNotifyRepos.release();
        }
        unregister();
    }

    private void unregister() {
        MinaManager.getInstance().removeBroadcastHandler(this);
    }
}

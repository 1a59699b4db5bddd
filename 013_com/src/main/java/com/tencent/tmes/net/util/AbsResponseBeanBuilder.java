/*
 * Process-wide hook for decoding server replies and pushes into beans. setInstance stores a
 * concrete decoder, and getInstance returns it. When none is stored, getInstance returns a new
 * AbsResponseBeanBuilderHolder on each call. Subclasses turn raw bytes into header,
 * long-connection, push and quick-message beans, or into an object named by class name.
 */
package com.tencent.tmes.net.util;

import com.tencent.tmes.net.bean.CSHeadBean;
import com.tencent.tmes.net.bean.ExpressMsgBean;
import com.tencent.tmes.net.bean.LongConnectRspBean;
import com.tencent.tmes.net.bean.PushNotifyBean;

public abstract class AbsResponseBeanBuilder {
    private static AbsResponseBeanBuilder mInstance;

    public final static void setInstance(AbsResponseBeanBuilder instance) {
        mInstance = instance;
    }

    /**
     * @return the registered instance, or a default holder if none was set
     */
    public static AbsResponseBeanBuilder getInstance() {
        if (mInstance == null) {
            return new AbsResponseBeanBuilderHolder();
        }
        return mInstance;
    }

    public abstract Object parseFrom(byte[] pCur, String className);

    public abstract CSHeadBean parseCSHeadBean(byte[] rspBody);

    public abstract LongConnectRspBean parseLongConnectRspBean(byte[] rspBody);

    public abstract PushNotifyBean parsePushNotifyBean(byte[] pushBody);

    /**
     * Unboxes optional reply fields: a null helloTimeSpan with default 30 gives 30, and a value of
     * 10 gives 10.
     */
    public int getInt(Integer value, int defaultValue) {
        if (value != null) {
            return value;
        }
        return defaultValue;
    }

    public abstract ExpressMsgBean parseExpressMsgBean(byte[] pushMsgBody);
}

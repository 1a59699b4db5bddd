/*
 * Fallback decoder returned when none is registered. Its parse methods ignore their input and
 * return new beans with default fields, so a LongConnectRspBean keeps result -1 and an empty IP
 * list. parseFrom returns null for any class name.
 */
package com.tencent.tmes.net.util;

import com.tencent.tmes.net.bean.CSHeadBean;
import com.tencent.tmes.net.bean.ExpressMsgBean;
import com.tencent.tmes.net.bean.LongConnectRspBean;
import com.tencent.tmes.net.bean.PushNotifyBean;

public class AbsResponseBeanBuilderHolder extends AbsResponseBeanBuilder {
    @Override
    public LongConnectRspBean parseLongConnectRspBean(byte[] rspBody) {
        return new LongConnectRspBean();
    }

    @Override
    public CSHeadBean parseCSHeadBean(byte[] rspBody) {
        return new CSHeadBean();
    }

    @Override
    public PushNotifyBean parsePushNotifyBean(byte[] push) {
        return new PushNotifyBean();
    }

    @Override
    public ExpressMsgBean parseExpressMsgBean(byte[] pushMsgBody) {
        return new ExpressMsgBean();
    }

    @Override
    public Object parseFrom(byte[] pCur, String className) {
        return null;
    }
}

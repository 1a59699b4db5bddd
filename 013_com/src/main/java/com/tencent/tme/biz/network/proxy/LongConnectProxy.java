/*
 * Sends a long-connection request under the command from AbsCommandDef and the sub-command fixed
 * at construction, then parses the reply into Param.longConnectRsp. convertParamToPbReqBuf picks
 * the room id and token, builds the body from that room and sub-command, and wraps it in an
 * encrypted Request. parsePbRspBuf then fills the Param object passed to it.
 */
package com.tencent.tme.biz.network.proxy;

import com.tencent.tme.biz.network.Configs;
import com.tencent.tme.biz.network.model.Sessions;
import com.tencent.tme.log.TMELog;
import com.tencent.tme.net.base.Message;
import com.tencent.tme.net.base.Request;
import com.tencent.tmes.net.bean.LongConnectRspBean;
import com.tencent.tmes.net.util.AbsCommandDef;
import com.tencent.tmes.net.util.AbsRequestBodyBuilder;
import com.tencent.tmes.net.util.AbsResponseBeanBuilder;

/**
 * 进房接口请求
 */
public class LongConnectProxy extends NetProxy<LongConnectProxy.Param> {
    private static final String TAG = "LongConnectProxy";
    private int subCmd;

    public LongConnectProxy(int subCmd) {
        this.subCmd = subCmd;
    }

    @Override
    protected int getCmd() {
        return AbsCommandDef.getInstance().getCmdLongConn();
    }

    @Override
    protected int getSubcmd() {
        return subCmd;
    }

    @Override
    protected Request convertParamToPbReqBuf(Param param) {
        // Param values take precedence over the globals. For example, a null param or a null
        // param.roomId leaves Configs.roomId in use.
        String roomId = Configs.roomId;
        if (param != null && param.roomId != null) {
            roomId = param.roomId;
        }

        byte[] mTmeKey = Sessions.getInstance().tmeLToken;
        if (param != null && param.tmeLToken != null) {
            mTmeKey = param.tmeLToken;
        }
        // The session field and the param field may both be null, so an empty array ensures
        // createEncryptRequest is never given a null token.
        if (mTmeKey == null) {
            mTmeKey = new byte[0];
        }

        byte[] payload = AbsRequestBodyBuilder.getInstance().getLongConnectReqBody(roomId, subCmd);
        Request request = Request.createEncryptRequest(getCmd(), getSubcmd(), payload, null, null, mTmeKey);
        // Logs only the payload size, and only when Configs.isDebug or Configs.isWhite is set.
        if (Configs.isDebug || Configs.isWhite) {
            TMELog.d(TAG, "payload-2-" + request.payload.length);
        }
        return request;
    }

    @Override
    protected int parsePbRspBuf(Message rsp, Param param) {
        // Here param is dereferenced, so unlike on the request side it must be non-null. A parse
        // error leaves longConnectRsp null while the method still returns 0, so callers must check
        // the field.
        try {
            param.longConnectRsp = AbsResponseBeanBuilder.getInstance().parseLongConnectRspBean(rsp.payload);
        } catch (Exception e) {
            e.printStackTrace();
            TMELog.e(TAG, "LongConnect 解析失败");
            param.longConnectRsp = null;
        }
        return 0;
    }

    public static class Param {
        public String roomId;
        public byte[] tmeLToken;

        public LongConnectRspBean longConnectRsp;
    }
}

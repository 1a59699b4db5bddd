package com.tencent.tme.biz.network.proxy;

import com.tencent.tme.biz.network.MinaManager;
import com.tencent.tme.biz.network.handler.ReqResultCode;
import com.tencent.tme.net.base.Message;
import com.tencent.tme.net.base.MessageHandler;
import com.tencent.tme.net.base.Request;

/**
 * A request of the long connection: builds it from a param, sends it through {@link MinaManager}
 * and parses the answer back into the param. postReq sends once more after a timeout.
 */
public abstract class NetProxy<Param> {

    public interface Callback {
        void onSuc(int code);

        void onFail(int errorCode);
    }

    protected abstract int getCmd();

    protected abstract int getSubcmd();

    protected abstract Request convertParamToPbReqBuf(Param param);

    /** Fills the param from the answer; the result is the code given to onSuc. */
    protected abstract int parsePbRspBuf(Message rsp, Param param);

    /**
     * Sends once and, after a timeout, once more. A second timeout reports ERROR_CODE_TIMEOUT.
     */
    public void postReq(Callback callback, Param param) {
        send(callback, param, 1);
    }

    public void postReqWithOutRepeat(Callback callback, Param param) {
        send(callback, param, 0);
    }

    /**
     * retries counts the resends left after a timeout. Each resend builds a fresh Request from the
     * same param.
     */
    private void send(final Callback callback, final Param param, final int retries) {
        Request request = convertParamToPbReqBuf(param);
        int code = MinaManager.getInstance().send(request, new MessageHandler() {
            @Override
            public void onMessage(Request request, Message msg) {
                // parsePbRspBuf runs even with a null callback, because it is what fills the
                // param.
                int result = parsePbRspBuf(msg, param);
                if (callback != null) {
                    callback.onSuc(result);
                }
            }

            @Override
            public void onTimeout(Request request) {
                if (retries > 0) {
                    send(callback, param, retries - 1);
                } else if (callback != null) {
                    callback.onFail(ReqResultCode.ERROR_CODE_TIMEOUT);
                }
            }

            @Override
            public boolean match(int command, int subcmd, int clientType) {
                // Answers are matched by command and sub-command only; clientType plays no part.
                return command == getCmd() && subcmd == getSubcmd();
            }
        });
        // A code other than success from MinaManager is reported at once, and no resend is tried
        // for it.
        if (code != ReqResultCode.CODE_SUCCESS && callback != null) {
            callback.onFail(code);
        }
    }
}

package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.LaunchFromWX;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;

/**
 * Stand-in for the chat app's open SDK: makes the handle to the chat app. The chat app is not
 * installed, so no request reaches it (sendReq answers false). Its callbacks arrive as intents
 * with the extras {@link #EXTRA_COMMAND} (a ConstantsAPI.COMMAND_*), {@link #EXTRA_OPENID},
 * {@link #EXTRA_CODE} and {@link #EXTRA_EXT_MSG}; handleIntent hands them to the event handler.
 */
public class WXAPIFactory {
    public static final String EXTRA_COMMAND = "wxapi_command";
    public static final String EXTRA_OPENID = "wxapi_openid";
    public static final String EXTRA_CODE = "wxapi_code";
    public static final String EXTRA_EXT_MSG = "wxapi_ext_msg";

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    /**
     * checkSignature is ignored here; the SDK uses it to check the chat app's signature.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean sendReq(BaseReq req) {
                return false;
            }

            @Override
            public boolean registerApp(String id) {
                return id != null && !id.isEmpty();
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra(EXTRA_COMMAND)) {
                    return false;
                }
                String openId = intent.getStringExtra(EXTRA_OPENID);
                switch (intent.getIntExtra(EXTRA_COMMAND, 0)) {
                    case ConstantsAPI.COMMAND_SENDAUTH: {
                        SendAuth.Resp resp = new SendAuth.Resp();
                        resp.code = intent.getStringExtra(EXTRA_CODE);
                        resp.openId = openId;
                        handler.onResp(resp);
                        return true;
                    }
                    case ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM: {
                        WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
                        resp.extMsg = intent.getStringExtra(EXTRA_EXT_MSG);
                        resp.openId = openId;
                        handler.onResp(resp);
                        return true;
                    }
                    case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX: {
                        BaseReq req = new ShowMessageFromWX.Req();
                        req.openId = openId;
                        handler.onReq(req);
                        return true;
                    }
                    case ConstantsAPI.COMMAND_LAUNCH_FROM_WX: {
                        BaseReq req = new LaunchFromWX.Req();
                        req.openId = openId;
                        handler.onReq(req);
                        return true;
                    }
                    default:
                        return false;
                }
            }
        };
    }
}

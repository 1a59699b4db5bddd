/*
 * Holds one process-wide IWXAPI handle and builds WeChat Open SDK requests from it: a SendAuth
 * request for the channel live-stream scope and a channel start-live request. setWxApi must supply
 * a non-null handle first; until then both request methods return false.
 */
package com.tencent.wx.gamelive;

import com.tencent.mm.opensdk.modelbiz.WXChannelStartLive;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

public class WxApiHelper {
    /**
     * volatile so the unlocked null check sees only a fully constructed instance.
     */
    private static volatile WxApiHelper mInstance = null;
    private IWXAPI mWXApi;

    public static WxApiHelper sharedInstance() {
        if (mInstance == null) {
            // Locks on WXGameLive.class, not this class; the inner check stops two threads that
            // both saw null from each creating an instance.
            synchronized (WXGameLive.class) {
                if (mInstance == null) {
                    mInstance = new WxApiHelper();
                }
                return mInstance;
            }
        } else {
            return mInstance;
        }
    }

    /**
     * 设置WXAPI实例
     */
    public void setWxApi(IWXAPI wxAPI){
        mWXApi = wxAPI;
    }

    /**
     * Returns false without a handle, otherwise whatever sendReq reports.
     */
    public boolean channelPermissionAuth(){
        if(mWXApi == null){
            return false;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_channels_livestream";
        req.state = "livestream";
        return mWXApi.sendReq(req);
    }

    public boolean startChannelLive(String liveJsonInfo,String openId){
        if(mWXApi == null){
            return false;
        }
        WXChannelStartLive.Req req = new WXChannelStartLive.Req();
        req.liveJsonInfo = liveJsonInfo;
        req.openId = openId;
        return mWXApi.sendReq(req);
    }
}

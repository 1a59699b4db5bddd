/*
 * Manages the long-connection login lifecycle for the network layer: it obtains or reuses an auth
 * key and ticket, logs in over the long connection, sends periodic hello (heartbeat) requests and
 * logs out. connect() is the entry point. It either reuses the ticket cached in LiteTicketPref or
 * requests a new one, and every successful auth feeds handleAuthSuccess, which writes the keys
 * into the shared Sessions singleton before reqLoginProxyData reads them. Server result codes from
 * login and hello lead to the same recovery paths: re-auth when the ticket has expired, or
 * reconnecting to new server IPs when the server is full. Progress is recorded in mConnRunTime,
 * and outcomes are reported to the NetConnectListener with failure types 1 (auth), 2 (hello) and 3
 * (login).
 */
package com.tencent.tme.biz.network;

import android.text.TextUtils;

import com.tencent.tme.biz.network.handler.MessageHandleUtil;
import com.tencent.tme.biz.network.handler.ReqResultCode;
import com.tencent.tme.biz.network.handler.RequestUtil;
import com.tencent.tme.biz.network.https.AbsTMESHttpAuthHelper;
import com.tencent.tme.biz.network.https.AbsTMESHttpProxy;
import com.tencent.tme.biz.network.interfaces.IConnectControl;
import com.tencent.tme.biz.network.interfaces.NetConnectListener;
import com.tencent.tme.biz.network.interfaces.OnResponseListener;
import com.tencent.tme.biz.network.model.Sessions;
import com.tencent.tme.biz.network.proxy.LongConnectProxy;
import com.tencent.tme.biz.network.proxy.NetProxy;
import com.tencent.tme.biz.network.util.LiteTicketPref;
import com.tencent.tme.biz.network.util.NetNotifyEvent;
import com.tencent.tme.biz.network.util.PBUtils;
import com.tencent.tme.log.TMELog;
import com.tencent.tme.net.base.BroadcastHandler;
import com.tencent.tme.net.encrypt.MinaNetworkEngine;
import android.util.Base64;
import com.tencent.tme.tools.HexStringUtil;
import com.tencent.tga.liveplugin.util.NetUtils;
import com.tencent.tmes.net.util.AbsCommandDef;

import java.util.ArrayList;
import java.util.List;

public class LiteDefaultConnectControl implements IConnectControl {
    private static final String TAG = "[TME_NET_LINK]LiteDefaultConnectControl";
    private static final String SUB_TAG = "[LongConnect]";

    /**
     * Counts login attempts across reqLoginProxyData failures, starting at 1. Only the login
     * onFail callback changes it, and it only ever increases.
     */
    private int mConnectCount = 1;
    private static final int HELLO_INTERVAL = 90 * 1000;
    /**
     * Heartbeat period, 90 * 1000 = 90000 by default. It is volatile because hello responses
     * replace it with the server's helloTimeSpan and getHelloInterval() reads it.
     */
    public volatile int mHelloInterval = HELLO_INTERVAL;
    /**
     * 登录请求
     */
    private final LongConnectProxy mLoginProxy = new LongConnectProxy(AbsCommandDef.getInstance().getSubCmdLongConnLogin());
    /**
     * Each proxy has its own reused Param object: the request fields are filled before each post,
     * and the callback reads the response back from longConnectRsp on the same object.
     */
    private final LongConnectProxy.Param mLoginParam = new LongConnectProxy.Param();

    /**
     * 退出请求
     */
    private final LongConnectProxy mLogoutProxy = new LongConnectProxy(AbsCommandDef.getInstance().getSubCmdLongConnLogout());
    private final LongConnectProxy.Param mLogoutParam = new LongConnectProxy.Param();

    /**
     * 心跳
     */
    private final LongConnectProxy mHelloProxy = new LongConnectProxy(AbsCommandDef.getInstance().getSubCmdLongConnHello());
    private final LongConnectProxy.Param mHelloParam = new LongConnectProxy.Param();

    private final NetBroadNotify mNetBroadNotify = new NetBroadNotify();

    /**
     * Start times of the current auth and login attempts, with 0 meaning not timed. They feed the
     * usedTime values passed to onAuthSuccess and onLoginSuccess.
     */
    private long mAuthStartTime = 0;
    private long mLoginStartTime = 0;

    private NetConnectListener mNetConnectListener;

    /**
     * State holder that later steps query. For example, the ticket-change callback and
     * handleTicketExpired only log out when it reports a successful login.
     */
    private final ConnRunTime mConnRunTime = new ConnRunTime();

    @Override
    public byte[] createRequest(int cmd, int subcmd, int seq, byte[] body) {
        return RequestUtil.getRequest(cmd, subcmd, seq, body);
    }

    @Override
    public void connect() {
        try {
            if (mConnRunTime != null) {
                // Marks the connect phase before any auth or login request is issued.
                mConnRunTime.setConnectState();
            }

            // Registers a fresh ticket-change callback on every connect(). It does nothing until
            // login has succeeded; after that it logs out, stores the new key and token, and logs
            // in again, in that order, so the old session is closed before the new ticket is used.
            AbsTMESHttpProxy.getTMESHttpAuthHelper().setLongAuthChange(new AbsTMESHttpAuthHelper.OnLongTicketChangeCallback() {

                @Override
                public void onChange(String authKey, String tmesToken) {
                    if (mConnRunTime == null || !mConnRunTime.isLoginSuccess()) {
                        return;
                    }

                    logInfo(TAG, "onAuthChange is called ...");
                    //走登出接口并且重新0x0取key
                    reqLogoutProxyData();
                    handleAuthSuccess(authKey, tmesToken);
                    reqLoginProxyData();
                }
            });


            // Cached tickets are used only when they were saved for the same openid; any other
            // account always goes through a fresh auth.
            if (Configs.openid.equals(LiteTicketPref.getGameOpenId())) {
                // Clears both timers so the cached path reports an auth time of 0 in
                // handleAuthSuccess, since only reqAuthProxyData sets mAuthStartTime.
                mAuthStartTime = 0L;
                mLoginStartTime = 0L;
                String cacheAuthKey = LiteTicketPref.getAuthKey();
                String cacheLToken = LiteTicketPref.getTMESLToken();

                if (isNeedAuth(cacheAuthKey, cacheLToken)) {
                    reqAuthProxyData();
                } else {
                    //缓存的authkey和ticket有效, 直接走登录
                    handleAuthSuccess(cacheAuthKey, cacheLToken);
                    reqLoginProxyData();
                }
            } else {
                logInfo(TAG, "connect openid diff cause reqAuthProxy");
                reqAuthProxyData();
            }
        } catch (Exception e) {
            logError(TAG, " connect : " + e.getMessage());
        }
    }

    /**
     * Returns true when either cached value is empty or the ticket has outlived its stored
     * lifetime in seconds. For example, with an expiry of 7200 and a last auth 3 hours ago,
     * expired_time is 10800, which is greater than 7200, so a new auth is needed.
     */
    private boolean isNeedAuth(String authKey, String LToken) {
        int expired_pref = LiteTicketPref.getTMESExpired();
        long lastAuthTime = LiteTicketPref.getTMESLastAuthTime();
        int expired_time = (int) ((System.currentTimeMillis() - lastAuthTime) / 1000);
        boolean isExpire = expired_pref < expired_time;
        return TextUtils.isEmpty(authKey) || TextUtils.isEmpty(LToken) || isExpire;

    }

    /**
     * 清理登录态
     */
    @Override
    public void clearAccountConnect() {
        // Overwrites the saved game openid and then reruns connect(), whose openid comparison
        // decides between the cached tickets and a new auth.
        LiteTicketPref.saveGameOpenId("");
        connect();
    }

    @Override
    public void reqLogoutProxyData() {
        logInfo(TAG, "start LogoutProxy... ");
        if (mConnRunTime != null) {
            // Sets the pre-logout state before the request is sent; setLogout follows only on
            // success, so a failed logout leaves the pre-logout state in place.
            mConnRunTime.setPreLogout();
        }

        // Sends a copy of the current token, or an empty array if none is set, rather than the
        // shared Sessions array.
        mLogoutParam.tmeLToken = copyArray(Sessions.getInstance().tmeLToken);
        mLogoutParam.roomId = Configs.roomId;
        mLogoutProxy.postReqWithOutRepeat(new NetProxy.Callback() {
            @Override
            public void onSuc(int code) {
                if (mConnRunTime != null) {
                    mConnRunTime.setLogout();
                }
                logInfo(TAG, "LogoutProxy success code:" + code);
            }

            @Override
            public void onFail(int errorCode) {
                logInfo(TAG, "LogoutProxy failed errorCode:" + errorCode);
            }
        }, mLogoutParam);
    }

    @Override
    public long getHelloInterval() {
        return mHelloInterval;
    }

    /**
     * Logs only the lengths of the auth key and token, and only in debug builds. Any exception is
     * caught so that logging cannot interrupt a request.
     */
    private void printlnTicket(String tag) {
        try {
            byte[] authKeyBytes = Sessions.getInstance().authKey;
            byte[] lTokenBytes = Sessions.getInstance().tmeLToken;
            if (Configs.isDebug) {
                String decodeAuthKeyHex = HexStringUtil.bytesToHexString(authKeyBytes);
                int byteSize = authKeyBytes == null ? 0 : authKeyBytes.length;
                logInfo(TAG, tag + " decodeAuthKey hexSize:" + decodeAuthKeyHex.length() + ",byteSize:" + byteSize);
                logInfo(TAG, tag + " tmeLToken byteSize:" + (lTokenBytes == null ? 0 : lTokenBytes.length));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one hello request and interprets the result. The caller's callback gets onSuc only for
     * a success result, and onFail for a missing response or a transport failure. Results 1 and 2
     * go to the recovery handlers instead, and any other result invokes neither.
     */
    private void reqHelloProxy(final NetProxy.Callback CallBack) {
        mHelloParam.tmeLToken = copyArray(Sessions.getInstance().tmeLToken);
        mHelloParam.roomId = Configs.roomId;
        mHelloProxy.postReq(new NetProxy.Callback() {
            @Override
            public void onSuc(int code) {
                if (mHelloParam.longConnectRsp != null) {
                    int serverCode = mHelloParam.longConnectRsp.result;
                    if (PBUtils.isResultSuccess(serverCode)) {
                        // 更新长链频率
                        int newHelloTime = PBUtils.integerToValue(mHelloParam.longConnectRsp.helloTimeSpan);
                        // A non-positive or unchanged helloTimeSpan keeps the current period. Only
                        // a real change restarts the hello timer, so that the new period takes
                        // effect.
                        if (newHelloTime > 0) {
                            logInfo(TAG, "helloProxy helloTime:" + newHelloTime);
                            if (mHelloInterval != newHelloTime) {
                                mHelloInterval = newHelloTime;
                                MinaManager.getInstance().startConnHello();
                            }
                        }

                        if (CallBack != null) {
                            CallBack.onSuc(code);
                        }
                    } else if (serverCode == 1) {
                        logError(TAG, "HelloProxy failed ServerCode--->" + serverCode + "票据认证过期");
                        handleTicketExpired();
                    } else if (serverCode == 2) {
                        logError(TAG, "HelloProxy failed ServerCode--->" + serverCode + "服务器满载，返回一批新的IP地址，重新建立长连接");
                        handleServerFullLoad(mHelloParam.longConnectRsp.connSvrIp);
                    }
                } else {
                    if (CallBack != null) {
                        CallBack.onFail(ReqResultCode.ERROR_DATA_NULL);
                    }
                }
            }

            @Override
            public void onFail(int errorCode) {
                if (CallBack != null) {
                    CallBack.onFail(errorCode);
                }
            }
        }, mHelloParam);
    }

    @Override
    public void reqHelloProxyData() {
        logInfo(TAG, "start HelloProxy...[roomId]: " + Configs.roomId);
        printlnTicket("HelloProxy");

        reqHelloProxy(new NetProxy.Callback() {
            @Override
            public void onSuc(int code) {
                if (mConnRunTime != null) {
                    mConnRunTime.setHelloState();
                }

                if (mNetConnectListener != null) {
                    mNetConnectListener.onHelloSuccess(Configs.accountType);
                }

                logInfo(TAG, "HelloProxy success mHelloInterval: " + mHelloInterval);
            }

            @Override
            public void onFail(int errorCode) {
                logError(TAG, "HelloProxy onFail:" + errorCode);
                if (mNetConnectListener != null) {
                    mNetConnectListener.onFail(2, "HelloProxy failed errorCode:" + errorCode);
                }
            }
        });
    }

    @Override
    public void reqHelloProxyData(int wifiState, NetProxy.Callback callback) {
        // A wifiState of 0 takes the standard path and ignores the given callback. Any other value
        // sends a bare hello that reports only to the supplied callback, without touching
        // mConnRunTime or the listener.
        if (wifiState == 0) {
            reqHelloProxyData();
        } else {
            reqHelloProxy(callback);
        }
    }

    @Override
    public void setNetConnectListener(NetConnectListener netConnectListener) {
        mNetConnectListener = netConnectListener;
    }

    @Override
    public void handleReceiveMessage(Object message, OnResponseListener listener) {
        // Decoding and dispatch of incoming messages are delegated entirely to MessageHandleUtil.
        MessageHandleUtil.handleReceiveMessage(message, listener);
    }

    @Override
    public BroadcastHandler getBroadcastHandler() {
        // Always returns the same NetBroadNotify instance created with this object.
        return mNetBroadNotify;
    }

    @Override
    public boolean preConnRequest(int cmd, int subcmd) {
        // True only for the long-connection login and logout subcommands; every other command
        // gives false.
        return (cmd == AbsCommandDef.getInstance().getCmdLongConn() && subcmd == AbsCommandDef.getInstance().getSubCmdLongConnLogin())
                || (cmd == AbsCommandDef.getInstance().getCmdLongConn() && subcmd == AbsCommandDef.getInstance().getSubCmdLongConnLogout());
    }

    @Override
    public boolean timeoutIgnoreRequest(int cmd, int subcmd) {
        // Only logout is in this set; login is not.
        return (cmd == AbsCommandDef.getInstance().getCmdLongConn() && subcmd == AbsCommandDef.getInstance().getSubCmdLongConnLogout());
    }

    @Override
    public void release() {
        if (mConnRunTime != null) {
            // Only marks the run state as disconnected; the Sessions values and cached tickets are
            // left as they are.
            mConnRunTime.setDisconnect();
        }
    }

    /**********************************处理一系列逻辑**********************************************/

    private void reqAuthProxyData() {
        logInfo(TAG, "start AuthProxy......");
        // Keeps the first start time while an attempt is still pending, so repeated calls measure
        // from the earliest request.
        if (mAuthStartTime == 0) {
            mAuthStartTime = System.currentTimeMillis();
        }
        AbsTMESHttpProxy.getTMESHttpAuthHelper().requestAuthProxy(new AbsTMESHttpAuthHelper.OnAuthCallback() {

            @Override
            public void onSuccess(String access_token, String openId, int token_expires,
                                  String authKeyCipher, String ticket) {
                logInfo(TAG, "AuthProxy success pre token_expires:" + token_expires);
                // A success callback with an empty key or ticket is still treated as an auth
                // failure, type 1, and login is not attempted.
                if (TextUtils.isEmpty(authKeyCipher) || TextUtils.isEmpty(ticket)) {
                    logError(TAG, "AuthProxy--->failed");
                    if (mNetConnectListener != null) {
                        mNetConnectListener.onFail(1, "AuthProxy failed authKey or lToken null or result invalid");
                    }
                } else {
                    logInfo(TAG, "AuthProxy success is called");
                    handleAuthSuccess(authKeyCipher, ticket);
                    reqLoginProxyData();
                }

                // Reset only after handleAuthSuccess has read the start time, so the reported auth
                // duration covers this request.
                mAuthStartTime = 0;
            }

            @Override
            public void onFailed(int errorCode) {
                mAuthStartTime = 0;
                logError(TAG, "AuthProxy认证失败-->" + errorCode);
                if (mNetConnectListener != null) {
                    mNetConnectListener.onFail(1, "AuthProxy failed errorCode:" + errorCode);
                }
            }
        });
    }

    /**
     * Expects the auth key as Base64 text, decoded with flag 0, and the ticket as plain text
     * stored as UTF-8 bytes. Empty input returns without changing Sessions or notifying anyone.
     */
    private void handleAuthSuccess(String authKeyBytes, String lTokenBytes) {
        try {
            if (TextUtils.isEmpty(authKeyBytes) || TextUtils.isEmpty(lTokenBytes)) {
                return;
            }

            // These Sessions fields are what reqLoginProxyData and the hello and logout requests
            // read next, so this must run before reqLoginProxyData.
            Sessions.getInstance().authorized = true;
            Sessions.getInstance().authKey = Base64.decode(authKeyBytes, 0);
            Sessions.getInstance().tmeLToken = lTokenBytes.getBytes("utf-8");

            if (mConnRunTime != null) {
                mConnRunTime.setAuthState();
            }

            String openId = Configs.accountType;
            // Stays 0 on the cached-ticket and ticket-change paths, where no auth request was
            // timed.
            long usedTime = 0L;
            if (mAuthStartTime != 0L) {
                usedTime = System.currentTimeMillis() - mAuthStartTime;
            }
            if (mNetConnectListener != null) {
                mNetConnectListener.onAuthSuccess(openId, usedTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs the message and reports it to the listener as failure type 3.
     */
    private void sendLoginFailedCallback(String moreInfo) {
        logError(TAG, moreInfo);
        if (mNetConnectListener != null) {
            mNetConnectListener.onFail(3, moreInfo);
        }
    }

    /**
     * Callers pass non-null arrays because reqLoginProxyData checks both keys before calling. The
     * array lengths are read only in debug builds.
     */
    private void printLoginInfo(byte[] defaultDecryptKey, byte[] userKey) {
        printlnTicket("LoginProxy");

        if (Configs.isDebug) {
            //defaultDecryptKey进行登录解密使用
            String defaultDecryptBytesHex = HexStringUtil.bytesToHexString(defaultDecryptKey);
            String userKeyBytesHex = HexStringUtil.bytesToHexString(userKey);
            logInfo(TAG, "defaultDecryptBytes hexSize:" + defaultDecryptBytesHex.length() + ",byteSize:" + defaultDecryptKey.length);
            logInfo(TAG, "userKeyBytes hexSize:" + userKeyBytesHex.length() + ",byteSize:" + userKey.length);
        }
    }

    /**
     * Returns an independent copy, so later changes to the Sessions arrays do not alter a request
     * already filled in. A null input becomes an empty array instead of null.
     */
    private byte[] copyArray(byte[] temp) {
        if (temp == null) {
            return new byte[0];
        }
        byte[] result = new byte[temp.length];
        System.arraycopy(temp, 0, result, 0, temp.length);
        return result;
    }

    private void reqLoginProxyData() {
        logInfo(TAG, "start LoginProxy...  [roomId]:" + Configs.roomId);
        // A missing token clears the saved openid, so the next connect() cannot take the cached
        // path, and then reports login failure type 3.
        if (Sessions.getInstance().tmeLToken == null) {
            LiteTicketPref.saveGameOpenId("");
            sendLoginFailedCallback("登录失败lToken为null");
            return;
        }

        // A missing default key stops the login with only a log entry: the listener is not
        // notified and the saved openid is kept.
        if (Sessions.getInstance().getDefaultDecryptKey() == null) {
            logError(TAG, "登录失败defaultDecryptBytes为null");
            return;
        }

        byte[] defaultDecryptKey = Sessions.getInstance().getDefaultDecryptKey();
        if (Sessions.getInstance().authKey == null) {
            LiteTicketPref.saveGameOpenId("");
            sendLoginFailedCallback("登录失败authKeyBytes为null");
            return;
        }

        // The auth key is decrypted with the default key to give the user key, which is then kept
        // in Sessions.decryptKey. A copy is passed so the stored authKey array is never handed to
        // the engine.
        byte[] decryptSrc = copyArray(Sessions.getInstance().authKey);
        byte[] userKey = MinaNetworkEngine.shareEngine().decrypt(defaultDecryptKey, decryptSrc);
        // A failed decryption clears the saved openid and stops without notifying the listener.
        if (userKey == null) {
            LiteTicketPref.saveGameOpenId("");
            logError(TAG, "登录失败userkeyBytes为null");
            return;
        }

        Sessions.getInstance().decryptKey = userKey;

        logInfo(TAG, "LoginProxy begin");

        // Keeps the first start time if earlier attempts are still pending, so the reported login
        // time covers the whole attempt.
        if (mLoginStartTime == 0) {
            mLoginStartTime = System.currentTimeMillis();
        }

        printLoginInfo(defaultDecryptKey, userKey);

        //真正要发送的ticket
        mLoginParam.roomId = Configs.roomId;
        mLoginParam.tmeLToken = copyArray(Sessions.getInstance().tmeLToken);
        mLoginProxy.postReq(new NetProxy.Callback() {
            @Override
            public void onSuc(int code) {
                // A reply without a parsed response is reported as failure type 3 and returns
                // before mLoginStartTime is reset.
                if (mLoginParam.longConnectRsp == null) {
                    logInfo(TAG, "LoginProxy loginRsp-->NULL");
                    if (mNetConnectListener != null) {
                        mNetConnectListener.onFail(3, "登录失败loginRsp为null");
                    }
                    return;
                }

                logInfo(TAG, "LoginProxy loginRsp-->" + mLoginParam.longConnectRsp);
                // Both checks must pass: the local code must equal CODE_SUCCESS and the server
                // result must count as success for the login to be accepted.
                if (code == ReqResultCode.CODE_SUCCESS) {
                    int serverResultCode = mLoginParam.longConnectRsp.result;
                    if (PBUtils.isResultSuccess(serverResultCode)) {
                        logInfo(TAG, "LoginProxy  success");
                        handleLoginSuccess();
                    } else if (serverResultCode == 1) {
                        logError(TAG, "LoginProxy failed ServerCode--->" + serverResultCode + "票据认证过期");
                        handleTicketExpired();
                    } else if (serverResultCode == 2) {
                        logError(TAG, "LoginProxy failed ServerCode--->" + serverResultCode + "服务器满载，返回一批新的IP地址，重新建立长连接");
                        handleServerFullLoad(mLoginParam.longConnectRsp.connSvrIp);
                    } else {
                        logError(TAG, "LoginProxy--->登录失败serverCode:" + serverResultCode);
                        if (mNetConnectListener != null) {
                            mNetConnectListener.onFail(3, "登录失败Server result:" + serverResultCode);
                        }
                    }
                } else {
                    if (mNetConnectListener != null) {
                        mNetConnectListener.onFail(3, "登录失败LocalCode:" + code);
                    }
                }

                // Reset after handleLoginSuccess has computed the elapsed time from it.
                mLoginStartTime = 0;
            }

            @Override
            public void onFail(int errorCode) {
                logError(TAG, "LoginProxy请求失败LocalCode-->" + errorCode);
                mLoginStartTime = 0;
                // With the counter starting at 1, the first failure makes it 2 and reruns
                // connect(), the second makes it 3 and reports failure type 3, and the third makes
                // it 4, clears the saved openid if the network is available, and also reports.
                mConnectCount++;
                if (mConnectCount == 4) {
                    if (NetUtils.isNetworkAvailable(Configs.context)) {
                        logInfo(TAG, "清理用户登录态");
                        //多次登录失败且网络可用时, 清理本地openid用户登录态
                        LiteTicketPref.saveGameOpenId("");
                    }
                }

                //重新走auth和登录流程
                if (mConnectCount == 2) {
                    connect();
                }

                if (mConnectCount > 2) {
                    if (mNetConnectListener != null) {
                        mNetConnectListener.onFail(3, "登录失败LocalCode:" + errorCode);
                    }
                }
            }
        }, mLoginParam);
    }

    /**
     * Marks the login state and sets Sessions.connected, then reports the login time and publishes
     * the connLogin event. usedTime is measured from mLoginStartTime, which reqLoginProxyData set
     * before posting.
     */
    private void handleLoginSuccess() {
        if (mConnRunTime != null) {
            mConnRunTime.setLoginState();
        }
        Sessions.getInstance().connected = true;
        String accountType = Configs.accountType;
        logInfo(TAG, "LoginProxy success--->Account_type:" + accountType + "登录成功");
        long usedTime = System.currentTimeMillis() - mLoginStartTime;
        if (mNetConnectListener != null) {
            mNetConnectListener.onLoginSuccess(accountType, usedTime);
        }

        NetNotifyEvent.publish("connLogin");
    }

    /**
     * Logs out first only when a login is active, then always starts a new auth. A successful auth
     * then calls reqLoginProxyData, which completes the cycle.
     */
    private void handleTicketExpired() {
        try {
            //如果已经登录成功
            if (mConnRunTime != null && mConnRunTime.isLoginSuccess()) {
                //走登出接口并且重新0x0取key
                reqLogoutProxyData();
            }
            //重新验票
            reqAuthProxyData();
        } catch (Exception e) {
            logError(TAG, "票据过期时重新auth exception : " + e.getMessage());
        }
    }

    /**
     * 服务器满载，返回一批新的IP地址，重新建立长连接
     *
     * @param connIpList 新的IP列表
     */
    private void handleServerFullLoad(List<Integer> connIpList) {
        // A null or empty list does nothing. Otherwise each integer address is converted to text
        // and trimmed, and the whole list is handed to MinaManager to reconnect the socket.
        if (connIpList != null && connIpList.size() > 0) {
            ArrayList<String> ipList = new ArrayList<>();
            try {
                for (Integer info : connIpList) {
                    ipList.add(NetUtils.intToIp(info).trim());
                    logInfo(TAG, "connSvrIp : " + NetUtils.intToIp(info).trim());
                }
                MinaManager.getInstance().reConnectSocket(ipList);
            } catch (Exception e) {
                logError(TAG, "满载重连失败 -->" + e.getMessage());
            }
        }
    }

    /**
     * Both log helpers add SUB_TAG to the message so entries from this class can be picked out
     * under TAG.
     */
    private void logInfo(String tag, String msg) {
        TMELog.i(tag, SUB_TAG + msg);
    }

    private void logError(String tag, String msg) {
        TMELog.e(tag, SUB_TAG + msg);
    }
}

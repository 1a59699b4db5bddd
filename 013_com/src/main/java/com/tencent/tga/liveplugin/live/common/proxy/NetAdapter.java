/*
 * Sets up and drives the long-lived connection through network-library singletons. initMinaConnect
 * must run first. It installs this package's protobuf request, response and command builders into
 * the Abs* holders, sets the default connect and room-connect controls, and starts MinaManager
 * with two listeners. The notify listener forwards pushed messages to ConnNotifyRepos, and the
 * connect listener reports start-track steps and re-enters the current room after each login. The
 * other methods forward to RoomConnectControl, MinaManager or the HTTP auth helper. release stops
 * the hello cycle, uninitializes the manager and marks the session disconnected; releaseShortChain
 * separately releases the HTTP auth helper.
 */
package com.tencent.tga.liveplugin.live.common.proxy;

import com.tencent.tga.common.Configs;
import com.tencent.tga.liveplugin.live.common.bean.ConnLifeMonitorInfo;
import com.tencent.tga.liveplugin.live.common.bean.GlobalConfig;
import com.tencent.tga.liveplugin.live.common.broadcast.manager.PlayBroadcastManager;
import com.tencent.tga.liveplugin.networkutil.broadcast.ConnNotifyRepos;
import com.tencent.tga.liveplugin.report.ReportBiz;
import com.tencent.tme.biz.network.LiteDefaultConnectControl;
import com.tencent.tme.biz.network.LiteDefaultRoomConnectControl;
import com.tencent.tme.biz.network.MinaConnectControl;
import com.tencent.tme.biz.network.MinaManager;
import com.tencent.tme.biz.network.MinaMonitorConfig;
import com.tencent.tme.biz.network.RoomConnectControl;
import com.tencent.tme.biz.network.https.AbsTMESHttpProxy;
import com.tencent.tme.biz.network.interfaces.NetConnectListener;
import com.tencent.tme.biz.network.interfaces.NetNotifyListener;
import com.tencent.tme.biz.network.model.Sessions;
import com.tencent.tme.log.TMELog;
import com.tencent.tmes.net.bean.ExpressMsgBean;
import com.tencent.tmes.net.util.AbsCommandDef;
import com.tencent.tmes.net.util.AbsRequestBodyBuilder;
import com.tencent.tmes.net.util.AbsResponseBeanBuilder;

public class NetAdapter {

    private static final String TAG = "NetAdapter";

    /**
     * Volatile together with the double-checked lock in getInstance, so concurrent first callers
     * share one instance and see it fully constructed.
     */
    private static volatile NetAdapter mInstance;

    public static NetAdapter getInstance() {
        if (mInstance == null) {
            synchronized (NetAdapter.class) {
                if (mInstance == null) {
                    mInstance = new NetAdapter();
                }
            }
        }
        return mInstance;
    }

    public void initMinaConnect() {
        TMELog.i("initMinaConnect:" + Configs.getString());
        // Builders and command definitions are installed before MinaManager.init runs, so the
        // holders already point at this package's protobuf classes when the manager starts.
        AbsRequestBodyBuilder.setInstance(new TMESPb3RequestBodyBuilder());
        AbsResponseBeanBuilder.setInstance(new TMESPb3ResponseBeanBuilder());
        AbsCommandDef.setInstance(new TMESCommandDef());
        // Monitor settings are parsed from the global config key "mina_life_monitor_cfg" and
        // passed as init's last argument.
        MinaMonitorConfig config = ConnLifeMonitorInfo.parse(GlobalConfig.getString("mina_life_monitor_cfg"));
        MinaConnectControl.getInstance().setConnectControl(new LiteDefaultConnectControl());//设置连接控制处理器
        RoomConnectControl.getInstance().setRoomConnectControl(new LiteDefaultRoomConnectControl());//设置房间连接控制处理器
        MinaManager.getInstance().init(new NetNotifyListener() {
            @Override
            public void handleNetNotify(ExpressMsgBean expressMsgBean) {
                ConnNotifyRepos.getInstance().handleNetNotify(expressMsgBean);
            }

            @Override
            public void release() {
                // When the network layer releases this listener, the broadcast manager is released
                // with it.
                PlayBroadcastManager.getInstance().release();
            }
        }, new NetConnectListener() {
            // Per-listener state: the start time from the latest connect success, and the start
            // time already reported as a login step.
            long startConnectTime = 0;
            long startConnectTimeToLogin = 0;

            @Override
            public void onConnSuccess(long l, long l1) {
                startConnectTime = l;
                // The first callback value is kept as the connect start time, and the second is
                // sent with step 4.
                ReportBiz.reportStartTrack(4, l1);
            }

            @Override
            public void onAuthSuccess(String s, long l) {
                ReportBiz.reportStartTrack(5, l);
            }

            @Override
            public void onLoginSuccess(String s, long l) {
                TMELog.d(TAG,"[TME_NET_LINK]长连接登录成功");
                // Step 6 is reported once per connect start. For example, after a connect at time
                // T followed by two logins, the first login reports and sets
                // startConnectTimeToLogin to T, so the second login skips. The third argument is
                // System.currentTimeMillis() minus T.
                if (startConnectTime > 0 && startConnectTime != startConnectTimeToLogin) {
                    ReportBiz.reportStartTrack(6, l, (System.currentTimeMillis()-startConnectTime));
                    startConnectTimeToLogin = startConnectTime;
                }
                // Every login, whether or not step 6 was reported, forces a room re-entry even
                // when the room id is unchanged.
                RoomStatusMonitor.getInstance().connEnterRoomForce();
            }

            @Override
            public void onHelloSuccess(String s) {

            }

            @Override
            public void onFail(int type, String errorMsg) {
                TMELog.i(TAG,"[TME_NET_LINK]长连接登录失败！");
            }
        }, config);
    }

    public boolean hasLoginSuccess() {
        return MinaManager.getInstance().hasLoginSuccess();
    }

    public void connEnterRoom(String roomId) {
         RoomConnectControl.getInstance().enterRoom(roomId);
    }

    public void connHelloRoom() {
        RoomConnectControl.getInstance().reqHello();
    }

    public void connExitRoom() {
        RoomConnectControl.getInstance().exitRoom();
    }

    public void onBackground() {
        MinaManager.getInstance().onBackground();
    }

    public void onForeground() {
        MinaManager.getInstance().onForeground();
    }

    public void release() {
        RoomConnectControl.getInstance().stopHello();
        MinaManager.getInstance().unInit();
        // Cleared after unInit so shared session state reads as disconnected.
        Sessions.getInstance().connected = false;
    }

    public void releaseShortChain(){
        // Any exception from the HTTP auth helper is logged and swallowed, so the caller's
        // teardown continues.
        try {
            AbsTMESHttpProxy.getTMESHttpAuthHelper().release();
        } catch (Exception e) {
            TMELog.e(TAG,"releaseOther TMESHttpManager error : " + e.getMessage());
        }
    }

}

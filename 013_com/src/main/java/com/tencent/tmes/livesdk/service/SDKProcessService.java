package com.tencent.tmes.livesdk.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.tencent.tga.cod.common.ConstKt;
import com.tencent.tga.cod.common.ILiveSDK2HostKt;
import com.tencent.tga.liveplugin.base.routerCenter.TGARouter;
import com.tencent.tga.livesdk.host.TGAHostFunctions;
import com.tencent.tga.livesdk.host.impl.CallMidasPay;
import com.tencent.tme.biz.api.HostListener;
import com.tencent.tme.biz.api.SDKApiInterface;
import com.tencent.tme.log.TMELog;
import com.tencent.tmes.live.Initialization;
import com.tencent.tmes.live.TVActionUtil;

import org.json.JSONObject;

import java.util.Map;

import kotlin.Unit;

/**
 * The live SDK's side of the host's {@link com.tencent.tmes.live.ServiceConnector}: runs the
 * host's commands (init, start, available, update, getTVInfo, quit, exitService; the payment
 * result "midasPayCallBack" goes to the room through the router) on
 * {@link Initialization}, and talks back to the host through the listener that the host sets
 * ("callHostFunctions", "callHostEngine").
 */
public class SDKProcessService extends Service {
    private static final String TAG = "SDKProcessService";

    private final SDKApiInterface.Stub binder = new SDKApiInterface.Stub() {
        @Override
        public int sendCommand(String command, String params) {
            return handleCommand(command, params);
        }

        @Override
        public void setHostListener(HostListener listener) {
            ILiveSDK2HostKt.setMLiveSDK2Host(listener == null ? null : (cmd, info) -> {
                try {
                    return listener.onMessage(cmd, info);
                } catch (RemoteException e) {
                    TMELog.e(TAG, "host unreachable : " + e);
                    return null;
                }
            });
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        ConstKt.setSApplicationContext(getApplicationContext());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /** 0 when done (or started), the SDK's own codes otherwise, 4 for an unknown command. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    int handleCommand(String command, String params) {
        TMELog.d(TAG, "command " + command + " " + params);
        try {
            switch (command) {
                case ConstKt.CMD_INIT:
                    Initialization.Companion.init(getApplication(), params, (code, msg) -> {
                        TGAHostFunctions.Companion.callGameCommonFun(TGAHostFunctions.CALL_INIT_RESULT,
                                "{\"code\":" + code + ",\"msg\":" + JSONObject.quote(msg) + "}");
                        return Unit.INSTANCE;
                    });
                    return 0;
                case ConstKt.CMD_START: {
                    JSONObject json = new JSONObject(params);
                    return Initialization.start(json.optString("token"), json.optInt("position"), json.optInt("sourceType"));
                }
                case ConstKt.CMD_AVAILABLE:
                    return Initialization.Companion.available(new JSONObject(params).optInt("position"));
                case ConstKt.CMD_UPDATE:
                    return Initialization.Companion.update(params);
                case ConstKt.CMD_GET_TGA_TV_INFO:
                    Initialization.Companion.getTGATVInfo((code, map) -> {
                        TVActionUtil.INSTANCE.sendCallback(ConstKt.CMD_GET_TGA_TV_INFO, code, (Map) map, true);
                        return Unit.INSTANCE;
                    });
                    return 0;
                case ConstKt.CMD_MIDAS_PAY_CALLBACK:
                    TGARouter.INSTANCE.execute(CallMidasPay.PROVIDER_NAME, CallMidasPay.EVENT_NAME, new JSONObject(params).optInt("type"), params);
                    return 0;
                case ConstKt.CMD_QUIT:
                case ConstKt.CMD_EXIT_SERVICE:
                    stopSelf();
                    return 0;
                default:
                    return 4;
            }
        } catch (Exception e) {
            TMELog.e(TAG, "command " + command + " failed", e);
            return -2;
        }
    }
}

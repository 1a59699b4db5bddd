/*
 * Implements room entry and exit by recording the room id in Configs.roomId and sending a
 * hello-proxy request through the MinaConnectControl singleton. The request type is 1 for entering
 * and 2 for exiting, and both result callbacks only log. reqHello and stopHello do nothing here,
 * and the hello interval is read from MinaConnectControl.
 */
package com.tencent.tme.biz.network;

import android.text.TextUtils;

import com.tencent.tme.biz.network.interfaces.IRoomConnControl;
import com.tencent.tme.biz.network.proxy.NetProxy;
import com.tencent.tme.log.TMELog;

public class LiteDefaultRoomConnectControl implements IRoomConnControl {
    private static final String TAG = Configs.NET_TAG + LiteDefaultRoomConnectControl.class.getSimpleName();
    private static final String SUB_TAG = "[LongConnect]";

    /**
     * Passed as the type argument of reqHelloProxyData so the delegate can tell entering from
     * exiting.
     */
    private static final int TYPE_ENTER_ROOM = 1;
    private static final int TYPE_EXIT_ROOM = 2;

    private void setRoomId(String roomId) {
        Configs.roomId = roomId;
    }

    @Override
    public void reqHello() {
    }

    @Override
    public void stopHello() {
    }

    @Override
    public void enterRoom(final String roomId) {
        TMELog.i(TAG, SUB_TAG + "EnterRoomProxy... roomId : " + roomId);
        // A null or empty room id returns before Configs is changed or any request is sent.
        if (TextUtils.isEmpty(roomId)) {
            return;
        }

        // Configs.roomId is set before the request is sent, and the success log reads it back from
        // Configs.
        setRoomId(roomId);
        MinaConnectControl.getInstance().reqHelloProxyData(TYPE_ENTER_ROOM, new NetProxy.Callback() {
            @Override
            public void onSuc(int errorCode) {
                TMELog.i(TAG, SUB_TAG + "进入房间成功 enterRoom " + Configs.roomId);
            }

            @Override
            public void onFail(int errorCode) {
                TMELog.d(TAG, SUB_TAG +"进入房间失败 errorCode：" + errorCode);
            }
        });
    }


    @Override
    public void exitRoom() {
        // The old id is captured before it is cleared, so the exit success log still names the
        // room that was left.
        final String roomId = Configs.roomId;
        TMELog.i(TAG, SUB_TAG + "ExitRoomProxy... roomId : " + roomId);
        // The room id is cleared before the request and stays cleared even if the exit request
        // fails.
        setRoomId("");
        MinaConnectControl.getInstance().reqHelloProxyData(TYPE_EXIT_ROOM, new NetProxy.Callback() {
            @Override
            public void onSuc(int errorCode) {
                TMELog.i(TAG, SUB_TAG + String.format("退房成功 exitRoom mRoomId = %s", roomId));
            }

            @Override
            public void onFail(int errorCode) {
                TMELog.e(TAG, SUB_TAG + "退出房间失败 " + errorCode);
            }
        });
    }

    @Override
    public int getHelloInterval() {
        // Narrows the delegate's long interval in milliseconds to int; the fallback of 270000 fits
        // easily.
        return (int) MinaConnectControl.getInstance().getHelloInterval();
    }
}

/*
 * Acts as a lazily created singleton that forwards every IConnectControl call to a replaceable
 * delegate, which starts as LiteDefaultConnectControl. setConnectControl swaps the delegate and
 * ignores null. Each method checks the delegate for null and otherwise returns a fixed fallback:
 * an empty byte array, the 270000 ms hello interval, the local NetBroadNotify, or false. Callers
 * such as LiteDefaultRoomConnectControl go through getInstance, so all of them reach the same
 * current delegate.
 */
package com.tencent.tme.biz.network;

import com.tencent.tme.biz.network.interfaces.IConnectControl;
import com.tencent.tme.biz.network.interfaces.NetConnectListener;
import com.tencent.tme.biz.network.interfaces.OnResponseListener;
import com.tencent.tme.biz.network.proxy.NetProxy;
import com.tencent.tme.net.base.BroadcastHandler;

public class MinaConnectControl implements IConnectControl {
    private static final String TAG = "MinaConnectControl";

    /**
     * 270 * 1000 = 270000 ms, that is 270 seconds.
     */
    private static final int HELLO_INTERVAL = 270 * 1000; // 毫秒

    private static MinaConnectControl instance;

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized MinaConnectControl getInstance() {
        if (instance == null) {
            instance = new MinaConnectControl();
        }
        return instance;
    }

    private MinaConnectControl() {
    }

    /**
     * Returned by getBroadcastHandler only when there is no delegate.
     */
    private final NetBroadNotify mNetBroadNotify = new NetBroadNotify();
    private IConnectControl mConnectControl = new LiteDefaultConnectControl();

    public void setConnectControl(IConnectControl connectControl) {
        // A null argument is ignored, so the previous delegate stays active.
        if (connectControl != null) {
            mConnectControl = connectControl;
        }
    }

    @Override
    public byte[] createRequest(int reqType, int seq, int deviceType, byte[] body) {
        if (mConnectControl != null) {
            return mConnectControl.createRequest(reqType, seq, deviceType, body);
        }
        // A new empty array, not null, so callers can read its length without a null check.
        return new byte[0];
    }

    @Override
    public void connect() {
        if (mConnectControl != null) {
            mConnectControl.connect();
        }
    }

    @Override
    public void clearAccountConnect() {
        if (mConnectControl != null) {
            mConnectControl.clearAccountConnect();
        }
    }

    @Override
    public void reqLogoutProxyData() {
        if (mConnectControl != null) {
            mConnectControl.reqLogoutProxyData();
        }
    }

    @Override
    public long getHelloInterval() {
        if (mConnectControl != null) {
            return mConnectControl.getHelloInterval();
        }
        return HELLO_INTERVAL;
    }

    @Override
    public void reqHelloProxyData() {
        if (mConnectControl != null) {
            mConnectControl.reqHelloProxyData();
        }
    }

    @Override
    public void reqHelloProxyData(int type, NetProxy.Callback callback) {
        if (mConnectControl != null) {
            mConnectControl.reqHelloProxyData(type, callback);
        }
    }

    @Override
    public void setNetConnectListener(NetConnectListener listener) {
        if (mConnectControl != null) {
            mConnectControl.setNetConnectListener(listener);
        }
    }

    @Override
    public void handleReceiveMessage(Object message, OnResponseListener listener) {
        if (mConnectControl != null) {
            mConnectControl.handleReceiveMessage(message, listener);
        }
    }

    @Override
    public BroadcastHandler getBroadcastHandler() {
        if (mConnectControl != null) {
            return mConnectControl.getBroadcastHandler();
        }
        return mNetBroadNotify;
    }

    @Override
    public boolean preConnRequest(int type, int moduleId) {
        if (mConnectControl != null) {
            return mConnectControl.preConnRequest(type, moduleId);
        }
        // Without a delegate the pre-connect and timeout-ignore checks both answer false.
        return false;
    }

    @Override
    public boolean timeoutIgnoreRequest(int type, int moduleId) {
        if (mConnectControl != null) {
            return mConnectControl.timeoutIgnoreRequest(type, moduleId);
        }
        return false;
    }

    /**
     * Releases the delegate but keeps it installed, so later calls still reach it.
     */
    @Override
    public void release() {
        if (mConnectControl != null) {
            mConnectControl.release();
        }
    }
}

/*
 * Process-wide singleton that forwards each IRoomConnControl call to a replaceable delegate, which
 * is a LiteDefaultRoomConnectControl until setRoomConnectControl swaps it.
 */
package com.tencent.tme.biz.network;

import com.tencent.tme.biz.network.interfaces.IRoomConnControl;

public class RoomConnectControl implements IRoomConnControl {


    private volatile static RoomConnectControl instance;

    /**
     * 默认的心跳间隔
     */
    private static final int DEF_INTERVAL = 0;

    private IRoomConnControl mRoomConnectControl;

    /**
     * Lazily creates the one instance; the synchronized method keeps concurrent first calls from
     * creating two.
     */
    public static synchronized RoomConnectControl getInstance() {
        if (instance == null) {
            instance = new RoomConnectControl();
        }
        return instance;
    }

    private RoomConnectControl() {
        this.mRoomConnectControl = new LiteDefaultRoomConnectControl();
    }

    /**
     * A null argument is ignored, so the previous delegate stays in place.
     */
    public void setRoomConnectControl(IRoomConnControl roomConnectControl) {
        if (roomConnectControl != null) {
            this.mRoomConnectControl = roomConnectControl;
        }
    }

    @Override
    public int getHelloInterval() {
        // Falls back to DEF_INTERVAL (0) only when there is no delegate.
        return mRoomConnectControl != null ? mRoomConnectControl.getHelloInterval() : DEF_INTERVAL;
    }

    @Override
    public void enterRoom(String masterURL) {
        if (mRoomConnectControl != null) {
            mRoomConnectControl.enterRoom(masterURL);
        }
    }

    @Override
    public void exitRoom() {
        if (mRoomConnectControl != null) {
            mRoomConnectControl.exitRoom();
        }
    }

    @Override
    public void reqHello() {
        if (mRoomConnectControl != null) {
            mRoomConnectControl.reqHello();
        }

    }

    @Override
    public void stopHello() {
        if (mRoomConnectControl != null) {
            mRoomConnectControl.stopHello();
        }
    }

}

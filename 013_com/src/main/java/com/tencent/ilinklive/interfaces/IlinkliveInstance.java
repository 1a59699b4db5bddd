/*
 * Holds one process-wide IlinkLive and its app id. InitIlinkLive builds and initializes the
 * engine, UninitIlinkLive tears it down, and the Send methods forward media only while an engine
 * exists.
 */
package com.tencent.ilinklive.interfaces;

import java.nio.ByteBuffer;

public class IlinkliveInstance {
    private static final String TAG = "IlinkLiveInstance";
    public IlinkLive ilinklive = null;
    public String ilinkAppid = "";

    /**
     * The nested holder class is initialized on the first getInstance call, and JVM class
     * initialization runs once, so exactly one IlinkliveInstance is created without locking.
     */
    private static class SingletonLoader{
        private static IlinkliveInstance singletonStatic = new IlinkliveInstance();
    }
    private IlinkliveInstance(){};

    static public IlinkliveInstance getInstance(){
        return SingletonLoader.singletonStatic;
    }

    /**
     * Requires a prior InitIlinkLive, since ilinklive starts as null.
     */
    public void SetIlinkLiveCallback(IlinkLive.Callback callback){
        ilinklive.setCallback(callback);
    }

    public void InitIlinkLive(String ilinkServerAddrs, String appId, int publishMode, boolean enableJumpConnect, String secretKey) {
        // A repeat call with the current app id keeps the existing engine, even if the server
        // address, mode or secret key differ.
        if (ilinkAppid.equals(appId)) {
            return;
        }
        if (ilinklive != null) {
            // The old engine is uninitialized and destroyed before the new one is built.
            ilinklive.unInit();
            ilinklive.onDestroy();
            ilinklive = null;
        }
        ilinkAppid = appId;
        ilinklive = new IlinkLive(ilinkAppid, secretKey);
        ilinklive.init(ilinkServerAddrs,
                0,
                publishMode,
                enableJumpConnect);
    }

    public void UninitIlinkLive() {
        if (ilinklive != null) {
            ilinklive.unInit();
            ilinklive.onDestroy();
            ilinkAppid = "";
            ilinklive = null;
        }
    }

    public void SendAACAudioData(ByteBuffer buf) {
        if (ilinklive != null) {
            ilinklive.sendAACAudioData(buf);
        }
    }

    public void SendH264VideoData(ByteBuffer buffer, boolean bKeyFrame, long timeStamp) {
        if (ilinklive != null) {
            ilinklive.sendH264VideoData(buffer, bKeyFrame, timeStamp);
        }
    }

    public void SendPCMAudioData(ByteBuffer buf) {
        if (ilinklive != null) {
            ilinklive.sendAudioData(buf);
        }
    }

    public void SendRGBAVideoData(ByteBuffer videoRGBA, int videoWidth, int videoHeight, boolean isRotated, int rotation) {
        if (ilinklive != null) {
            ilinklive.sendRGBAVideoData(videoRGBA, videoWidth, videoHeight, isRotated, rotation);
        }
    }

}

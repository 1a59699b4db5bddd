/*
 * Exposes a native live-streaming engine to Java. Every public method passes its arguments
 * unchanged to a private native method with the jni prefix, and only onDestroy does any Java-side
 * work. A caller builds the object with one of two constructors, installs a Callback and calls
 * init, then uses the login, finder, upload and media-send calls. IlinkliveInstance in this
 * document tears the engine down by calling unInit and then onDestroy. Calls that take a
 * requestHandle have completion methods in Callback that receive a requestHandle of the same long
 * type, so replies can be matched to requests. No argument is checked on the Java side.
 */
package com.tencent.ilinklive.interfaces;

import java.nio.ByteBuffer;

public class IlinkLive {
    /**
     * Java code in this class never reads either handle; its only write resets both to 0 in
     * onDestroy, after the native destroy call.
     */
    private long nativeHandle = 0;
    private long callbackHandle = 0;

    /**
     * Creates the native object from a long context value; IlinkliveInstance uses the key-based
     * constructor instead.
     */
    public IlinkLive(long context) {
        jniCreateIlinkLive(context);
    }

    public IlinkLive(String appKey, String secretKey) {
        jniCreateIlinkLive(appKey,secretKey);
    }

    /**
     * The callback reaches native code typed as Object in jniSetCallback, so the Callback type is
     * enforced only by this method's parameter.
     */
    public void setCallback(Callback callback) {
        jniSetCallback(callback);
    }

    /**
     * Destroys the native object first and zeroes the handles afterward. IlinkliveInstance calls
     * unInit before this and drops its reference right after, because nothing here re-creates the
     * native object.
     */
    public void onDestroy(){
        jniDestroyIlinkLive();
        nativeHandle = 0;
        callbackHandle = 0;
    }

    /**
     * IlinkliveInstance calls this right after construction, always passing 0 as backupDmSeq; all
     * four values go to native code unchanged.
     */
    public void init(String ilinkServerAddrs,
                     int backupDmSeq,
                     int publishMode,
                     boolean enableJumpConnect) {
        jniInit(ilinkServerAddrs,
                backupDmSeq,
                publishMode,
                enableJumpConnect);
    }

    public void unInit() {
        jniUnInit();
    }

    public void cancelAllTask() {
        jniCancelAllTask();
    }

    /**
     * getUserInfo, getJsBridgeData and the GL getters return raw byte arrays from native code;
     * Java does not parse them.
     */
    public byte[] getUserInfo() {
        return  jniGetUserInfo();
    }

    public void appWillEnterForeground(){
        jniAppWillEnterForeground();
    }

    /**
     * Request methods that take a requestHandle return nothing; Callback declares matching
     * completion methods, such as onAutoLoginComplete here, that take a requestHandle of the same
     * type.
     */
    public void autoLogin(long requestHandle) {
        jniAutoLogin(requestHandle);
    }

    /**
     * reqData and reqType pass through unchanged; the matching completion in Callback is
     * onThirdAppLoginComplete.
     */
    public void thirdAppLogin(long requestHandle, byte[] reqData, int reqType) {
        jniThirdAppLogin(requestHandle, reqData, reqType);
    }

    public void finderInit(long requestHandle){
        jniFinderInit(requestHandle);
    }

    public void finderLivePrepare(long requestHandle, String jsonString){
        jniFinderLivePrepare(requestHandle, jsonString);
    }

    public void finderCreateLive(long requestHandle, String jsonString){
        jniFinderCreateLive(requestHandle, jsonString);
    }

    public void finderJoinLive(long requestHandle, String jsonString){
        jniFinderJoinLive(requestHandle, jsonString);
    }

    public void finderCloseLive(long requestHandle, String jsonString){
        jniFinderCloseLive(requestHandle, jsonString);
    }

    public void finderSetAnchorStatus(long requestHandle, String jsonString){
        jniFinderSetAnchorStatus(requestHandle, jsonString);
    }

    public void sendTransferRequest(long requestHandle, String jsonString){
        jniSendTransferRequest(requestHandle, jsonString);
    }

    public byte[] getJsBridgeData(){
        return jniGetJsBridgeData();
    }

    /**
     * The media send methods hand the caller's ByteBuffer to native code without copying it in
     * Java and without checking its position, limit or null.
     */
    public void sendAudioData(ByteBuffer buffer){
        jniSendAudioData(buffer);
    }

    public void sendVideoData(ByteBuffer buffer, int width, int height){
        jniSendVideoData(buffer,width,height);
    }

    public void sendRGBAVideoData(ByteBuffer buffer, int width, int height, boolean isRotated, int rotation){
        jniSendRGBAVideoData(buffer,width,height,isRotated,rotation);
    }

    public void sendAACAudioData(ByteBuffer buffer) {
        jniSendAACAudioData(buffer);
    }

    /**
     * IlinkliveInstance.SendH264VideoData calls this only while an instance exists.
     */
    public void sendH264VideoData(ByteBuffer buffer, boolean bKeyFrame, long timeStamp) {
        jniSendH264VideoData(buffer, bKeyFrame, timeStamp);
    }

    public boolean canAutoLogin() {
        return jniCanAutoLogin();
    }

    public void uploadMediaFile(long requestHandle, String filePath){
        jniUploadMediaFile(requestHandle, filePath);
    }

    public void cancelUploadMediaFile(long requestHandle){
        jniCancelUploadMediaFile(requestHandle);
    }

    public byte[] getGLFragmentData(){
        return  jniGetGLFragmentData();
    }

    public byte[] getGLVertexData(){
        return  jniGetGLVertexData();
    }

    public void uploadLogfiles(int logFlag, int logfileCount){
        jniUploadLogfiles(logFlag, logfileCount);
    }

    /**
     * rGBAToYUV and rGBAToNV12 take identical parameters and differ only in which native
     * conversion they call; each returns a byte array produced by native code.
     */
    public byte[] rGBAToYUV(ByteBuffer rgba, int outPutWidth, int outPutHeight, boolean isCropFace, int rotateDegrees){
        return jniRGBAToYUV(rgba, outPutWidth,outPutHeight,isCropFace,rotateDegrees);
    }

    public byte[] rGBAToNV12(ByteBuffer rgba, int outPutWidth, int outPutHeight, boolean isCropFace, int rotateDegrees){
        return jniRGBAToNV12(rgba, outPutWidth,outPutHeight,isCropFace,rotateDegrees);
    }

    /**
     * Unlike sendRGBAVideoData, rotation comes before isRotated here, matching the parameter order
     * of jniSendNV12VideoData.
     */
    public void sendNV12VideoData(ByteBuffer nv12, int width, int height, boolean bKeyFrame, int rotation, boolean isRotated){
        jniSendNV12VideoData(nv12,width,height,bKeyFrame,rotation,isRotated);
    }

    public void changePublishMode(int mode){
        jniChangePublishMode(mode);
    }

    public void setAudioSampleRate(int sampleRate){
        jniSetAudioSampleRate(sampleRate);
    }

    public void setVideoMaxBitrate(int videoMaxBitrate){
        jniSetVideoMaxBitrate(videoMaxBitrate);
    }

    //JS API
    public boolean isLogined(){
        // The answer comes from native state on each call; nothing is cached in Java.
        return jniIsLogined();
    }
    /**
     * Callback pairs these JS variants with onJs completion methods whose second argument is a
     * String, whereas onAutoLoginComplete and onThirdAppLoginComplete take an int.
     */
    public void jsAutoLogin(long requestHandle) {
        jniJsAutoLogin(requestHandle);
    }
    public void jsThirdAppLogin(long requestHandle, byte[] reqData, int reqType) {
        jniJsThirdAppLogin(requestHandle, reqData, reqType);
    }
    public void jsLogout(long requestHandle) {
        jniJsLogout(requestHandle);
    }

    public void jsSendAppRequest(long requestHandle, String reqData) {
        jniJsSendAppRequest(requestHandle, reqData);
    }

    public void useGameLiveApi(boolean isGame){
        jniUseGameLiveApi(isGame);
    }

    public void useVRLiveMode(boolean isVR){
        jniUseVRLiveMode(isVR);
    }

    public void setExtraSetting(String jsonString){
        jniSetExtraSetting(jsonString);
    }

    /**
     * The caller implements this and hands it to setCallback. Its methods split into request
     * completions that carry a requestHandle and events that carry none.
     */
    public interface Callback {
        void onAuthorizationExpiredEvent();

        void onAutoLoginComplete(long requestHandle, int result);

        void onThirdAppLoginComplete(long requestHandle, int result);

        void onFinderInitComplete(long requestHandle, String jsonString);

        void onFinderLivePrepareComplete(long requestHandle, String jsonString);

        void onFinderCreateLiveComplete(long requestHandle, String jsonString);

        void onFinderJoinLiveComplete(long requestHandle, String jsonString);

        void onFinderCloseLiveComplete(long requestHandle, String jsonString);

        void onFinderSetAnchorStatusComplete(long requestHandle, String jsonString);

        void onSendTransferRequestComplete(long requestHandle, String jsonString);

        void onLiveStartEvent();

        void onLiveStopEvent();

        /**
         * progress and total are both long, so sizes beyond the int range pass through.
         */
        void onUploadMediaFileProgress(final long requestHandle, long progress, long total);

        void onUploadMediaFileComplete(final long requestHandle, String jsonString);

        void onVideoEncodeAdjustEvent(byte[] data);

        void onVideoBitrateAdjustEvent(int bitrate);

        void onRequestUploadLogfilesEvent(byte[] uin);

        void onRtmpReportDataEvent(byte[] data);

        void onRtmpStateNotifyEvent(int state);
        void onRtmpUrlUpdateEvent(final String rtmp_url);

        void onJsAutoLoginComplete(long requestHandle, String jsonString);
        void onJsThirdAppLoginComplete(long requestHandle, String jsonString);
        void onJsLogoutComplete(long requestHandle, String jsonString);
        void onJsSendAppRequestComplete(long requestHandle, String jsonString);

    }

    /**
     * Each native declaration binds to a native function by class, method name and signature.
     * Changing a name, a parameter list or this class's package breaks that binding when the
     * method is called, with UnsatisfiedLinkError.
     */
    private native void jniCreateIlinkLive(long context);
    private native void jniCreateIlinkLive(String appKey, String secretKey);
    private native void jniSetCallback(Object callback);
    private native void jniDestroyIlinkLive();
    private native void jniInit(String ilinkServerAddrs,
                                int backupDmSeq,
                                int publishMode,
                                boolean enableJumpConnect);
    private native void jniUnInit();
    private native void jniCancelAllTask();
    private native byte[] jniGetUserInfo();
    private native void jniAppWillEnterForeground();
    private native void jniAutoLogin(long requestHandle);
    private native void jniThirdAppLogin(long requestHandle, byte[] reqData, int reqType);
    private native boolean jniCanAutoLogin();
    private native void jniFinderInit(long requestHandle);
    private native void jniFinderLivePrepare(long requestHandle, String jsonString);
    private native void jniFinderCreateLive(long requestHandle, String jsonString);
    private native void jniFinderJoinLive(long requestHandle, String jsonString);
    private native void jniFinderCloseLive(long requestHandle, String jsonString);
    private native void jniFinderSetAnchorStatus(long requestHandle, String jsonString);

    private native void jniSendTransferRequest(long requestHandle, String jsonString);

    private native void jniSendVideoData(ByteBuffer videoData, int videoWidth, int videoHeight);
    private native void jniSendRGBAVideoData(ByteBuffer videoRGBA, int videoWidth, int videoHeight, boolean isRotated, int rotation);

    private native void jniSendAudioData(ByteBuffer pcmData);
    private native void jniSendAACAudioData(ByteBuffer aacData);

    /**
     * Receives the buffer that sendH264VideoData passes as its buffer argument.
     */
    private native void jniSendH264VideoData(ByteBuffer filePath, boolean bKeyFrame, long timeStamp);


    private native byte[] jniGetJsBridgeData();
    private native void jniUploadMediaFile(long requestHandle, String filePath);
    private native void jniCancelUploadMediaFile(long requestHandle);
    private native byte[] jniGetGLFragmentData();
    private native byte[] jniGetGLVertexData();
    private native byte[] jniRGBAToYUV(ByteBuffer rgba, int outPutWidth, int outPutHeight, boolean isCropFace, int rotateDegrees);
    private native byte[] jniRGBAToNV12(ByteBuffer rgba, int outPutWidth, int outPutHeight, boolean isCropFace, int rotateDegrees);
    private native void jniSendNV12VideoData(ByteBuffer nv12, int width, int height, boolean bKeyFrame, int rotation, boolean isRotated);
    private native void jniUploadLogfiles(int logFlag, int logfileCount);
    private native void jniChangePublishMode(int mode);
    private native void jniSetAudioSampleRate(int sampleRate);
    private native void jniSetVideoMaxBitrate(int videoMaxBitrate);

    //JS API
    private native boolean jniIsLogined();
    private native void jniJsAutoLogin(long requestHandle);
    private native void jniJsThirdAppLogin(long requestHandle, byte[] reqData, int reqType);
    private native void jniJsLogout(long requestHandle);
    private native void jniJsSendAppRequest(long requestHandle, String reqData);

    private native void jniUseGameLiveApi(boolean isGame);
    private native void jniUseVRLiveMode(boolean isVR);
    private native void jniSetExtraSetting(String jsonString);


}

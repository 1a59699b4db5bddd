/*
 * A stateless final facade: every static method forwards its arguments unchanged to the
 * ApkChannelUtil in the apkchannel.last package and returns that delegate's result as it is, so
 * all behaviour, validation and failure handling live in the delegate.
 */
package com.tencent.gcloud.dolphin;

import com.gcloudsdk.gcloud.apkchannel.last.ApkChannelUtil;

public final class ApkChannelUtilNew {
    /**
     * 判断APK是否V2签名.
     *
     * @param apkFilePath APK文件路径.
     * @return 是否V2签名.
     */
    public static int isSignatureV2Apk(String apkFilePath) {
        // Passes the delegate's int result back without converting it to any other type.
        return ApkChannelUtil.isSignatureV2Apk(apkFilePath);
    }
    /**
     * 判断APK是否V3签名.
     *
     * @param apkFilePath APK文件路径.
     * @return 是否V3签名.
     */
    public static int isSignatureV3Apk(String apkFilePath) {
        return ApkChannelUtil.isSignatureV3Apk(apkFilePath);
    }
    /**
     * 判断APK是否V2Plus签名.
     *
     * @param apkFilePath APK文件路径.
     * @return 是否V2Plus签名.
     */
    public static int isSignatureV2PlusApk(String apkFilePath) {
        return ApkChannelUtil.isSignatureV2PlusApk(apkFilePath);
    }

    public static int GetSignatureSize (String apkPath) {
        return ApkChannelUtil.GetSignatureSize(apkPath);
    }

    public static String readChannel(String apkPath) {
        return ApkChannelUtil.readChannel(apkPath);
    }

    /**
     * Keeps the delegate's new-then-old argument order, so callers must pass the new APK path
     * first and the old one second.
     */
    public static void writeOldCommentToNewFileWithWhiteList(String apkNew, String apkOld) {
        ApkChannelUtil.writeOldCommentToNewFileWithWhiteList(apkNew, apkOld);
    }

    public static int writeOldCommentToNewFileWithWhiteListRetunReWriteRes(String apkNew, String apkOld) {
        return ApkChannelUtil.writeOldCommentToNewFileWithWhiteListRetunReWriteRes(apkNew, apkOld);
    }

    /**
     * Declares throws Exception so any failure from the delegate reaches the caller unwrapped.
     */
    public static void updateChannel(String apkFilePath, String channel) throws Exception {
        ApkChannelUtil.updateChannel(apkFilePath, channel);
    }
}

/*
 * Static pass-through to the ApkChannelUtil in the apkchannel.old package: each method hands its
 * arguments straight to the same-named delegate method and returns its result, with no state or
 * checks here. Unlike the wrapper over the apkchannel.last package, it also exposes the V2
 * channel, V2 sign block, CDFH and EOCD offset and size getters. Most of the read and write
 * methods declare checked exceptions, which propagate unchanged.
 */
package com.tencent.gcloud.dolphin;

import com.gcloudsdk.gcloud.apkchannel.old.ApkChannelUtil;

import java.io.IOException;

public class ApkChannelUtilOld {
    public static int isSignatureV2Apk(String filePath) {
        return ApkChannelUtil.isSignatureV2Apk(filePath);
    }

    /**
     * Offsets and sizes stay long, as the delegate returns them, so values beyond the int range
     * are not cut down here.
     */
    public static long getV2ChannelOffset(String filePath) {
        return ApkChannelUtil.getV2ChannelOffset(filePath);
    }

    public static long getV2ChannelSize(String filePath) {
        return ApkChannelUtil.getV2ChannelSize(filePath);
    }

    public static long getV2SignBlockOffset(String filePath) {
        return ApkChannelUtil.getV2SignBlockOffset(filePath);
    }

    public static long getV2SignBlockSize(String filePath) {
        return ApkChannelUtil.getV2SignBlockSize(filePath);
    }

    public static long getCDFHOffset(String apkPath) {
        return ApkChannelUtil.getCDFHOffset(apkPath);
    }

    public static long getCDFHSize(String apkPath) {
        return ApkChannelUtil.getCDFHSize(apkPath);
    }

    public static long getEOCDOffset(String apkPath) {
        return ApkChannelUtil.getEOCDOffset(apkPath);
    }

    public static long getEOCDSize(String apkPath) {
        return ApkChannelUtil.getEOCDSize(apkPath);
    }

    /**
     * Returns the delegate's boolean verbatim; neither the channel id nor the value string is
     * checked before forwarding.
     */
    public static boolean updateV2ChannelInfo(int channelId, String appValueStr, String filePath) throws Exception {
        return ApkChannelUtil.updateV2ChannelInfo(channelId, appValueStr, filePath);
    }

    public static int getV2ChannelId(String filePath) throws IOException {
        return ApkChannelUtil.getV2ChannelId(filePath);
    }

    public static String getV2ChannelValue(String filePath) throws IOException {
        return ApkChannelUtil.getV2ChannelValue(filePath);
    }

    public static String readChannel(String apkPath) throws IOException {
        return ApkChannelUtil.readChannel(apkPath);
    }

    public static void updateChannel(String apkPath, String channel) throws Exception {
        ApkChannelUtil.updateChannel(apkPath, channel);
    }

    /**
     * Takes the old path first and the new path second, the reverse of the two WithWhiteList
     * methods below, so keep call sites in line when switching between them.
     */
    public static void writeOldCommentToNewFile(String apkOld, String apkNew) throws Exception {
        ApkChannelUtil.writeOldCommentToNewFile(apkOld, apkNew);
    }

    public static void writeOldCommentToNewFileWithWhiteList(String apkNew, String apkOld) throws Exception {
        ApkChannelUtil.writeOldCommentToNewFileWithWhiteList(apkNew,apkOld);
    }

    public static int writeOldCommentToNewFileWithWhiteListRetunReWriteRes(String apkNew, String apkOld)throws Exception {
        return ApkChannelUtil.writeOldCommentToNewFileWithWhiteListRetunReWriteRes(apkNew,apkOld);
    }

    public static void clearChannel(String apkPath) throws Exception {
        ApkChannelUtil.clearChannel(apkPath);
    }
}

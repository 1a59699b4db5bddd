package com.gcloudsdk.gcloud.apkchannel.old;

import com.gcloudsdk.gcloud.apkchannel.ApkLayout;

import java.io.IOException;

/**
 * Stand-in for the GCloud APK channel library, older API: reads the channel (the ZIP comment) and
 * the layout of an APK file, and rewrites the comment. Values that a file lacks are -1 (offsets),
 * 0 (flags, sizes) or null; a signing-block channel entry is read, not written (false).
 */
public final class ApkChannelUtil {

    public static int isSignatureV2Apk(String filePath) {
        try {
            return ApkLayout.read(filePath).v2 ? 1 : 0;
        } catch (IOException e) {
            return -1;
        }
    }

    public static long getV2ChannelOffset(String filePath) {
        return layoutOrEmpty(filePath).channelOffset;
    }

    public static long getV2ChannelSize(String filePath) {
        return layoutOrEmpty(filePath).channelSize;
    }

    public static long getV2SignBlockOffset(String filePath) {
        return layoutOrEmpty(filePath).signBlockOffset;
    }

    public static long getV2SignBlockSize(String filePath) {
        return layoutOrEmpty(filePath).signBlockSize;
    }

    public static long getCDFHOffset(String apkPath) {
        return layoutOrEmpty(apkPath).cdOffset;
    }

    public static long getCDFHSize(String apkPath) {
        return layoutOrEmpty(apkPath).cdSize;
    }

    public static long getEOCDOffset(String apkPath) {
        return layoutOrEmpty(apkPath).eocdOffset;
    }

    public static long getEOCDSize(String apkPath) {
        return layoutOrEmpty(apkPath).eocdSize;
    }

    public static boolean updateV2ChannelInfo(int channelId, String appValueStr, String filePath) throws Exception {
        return false;
    }

    public static int getV2ChannelId(String filePath) throws IOException {
        return ApkLayout.read(filePath).channelId;
    }

    public static String getV2ChannelValue(String filePath) throws IOException {
        return ApkLayout.read(filePath).channelValue;
    }

    public static String readChannel(String apkPath) throws IOException {
        return ApkLayout.read(apkPath).comment;
    }

    public static void updateChannel(String apkPath, String channel) throws Exception {
        ApkLayout.writeComment(apkPath, channel);
    }

    public static void writeOldCommentToNewFile(String apkOld, String apkNew) throws Exception {
        ApkLayout.writeComment(apkNew, ApkLayout.read(apkOld).comment);
    }

    public static void writeOldCommentToNewFileWithWhiteList(String apkNew, String apkOld) throws Exception {
        writeOldCommentToNewFile(apkOld, apkNew);
    }

    public static int writeOldCommentToNewFileWithWhiteListRetunReWriteRes(String apkNew, String apkOld) throws Exception {
        writeOldCommentToNewFile(apkOld, apkNew);
        return 0;
    }

    public static void clearChannel(String apkPath) throws Exception {
        ApkLayout.writeComment(apkPath, "");
    }

    private static ApkLayout layoutOrEmpty(String path) {
        try {
            return ApkLayout.read(path);
        } catch (IOException e) {
            return new ApkLayout();
        }
    }
}

package com.gcloudsdk.gcloud.apkchannel.last;

import com.gcloudsdk.gcloud.apkchannel.ApkLayout;

import java.io.IOException;

/**
 * Stand-in for the GCloud APK channel library, newer API: signature-scheme checks (1 yes, 0 no,
 * -1 unreadable) and the channel, which is the ZIP comment; the signing-block channel entry when
 * there is no comment.
 */
public final class ApkChannelUtil {

    public static int isSignatureV2Apk(String apkFilePath) {
        return com.gcloudsdk.gcloud.apkchannel.old.ApkChannelUtil.isSignatureV2Apk(apkFilePath);
    }

    public static int isSignatureV3Apk(String apkFilePath) {
        try {
            return ApkLayout.read(apkFilePath).v3 ? 1 : 0;
        } catch (IOException e) {
            return -1;
        }
    }

    /** "V2 plus": signed with both the v2 and the v3 scheme. */
    public static int isSignatureV2PlusApk(String apkFilePath) {
        try {
            ApkLayout l = ApkLayout.read(apkFilePath);
            return l.v2 && l.v3 ? 1 : 0;
        } catch (IOException e) {
            return -1;
        }
    }

    public static int GetSignatureSize(String apkPath) {
        return (int) com.gcloudsdk.gcloud.apkchannel.old.ApkChannelUtil.getV2SignBlockSize(apkPath);
    }

    public static String readChannel(String apkPath) {
        try {
            ApkLayout l = ApkLayout.read(apkPath);
            return l.comment.isEmpty() && l.channelValue != null ? l.channelValue : l.comment;
        } catch (IOException e) {
            return "";
        }
    }

    public static void writeOldCommentToNewFileWithWhiteList(String apkNew, String apkOld) {
        writeOldCommentToNewFileWithWhiteListRetunReWriteRes(apkNew, apkOld);
    }

    public static int writeOldCommentToNewFileWithWhiteListRetunReWriteRes(String apkNew, String apkOld) {
        try {
            ApkLayout.writeComment(apkNew, ApkLayout.read(apkOld).comment);
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }

    public static void updateChannel(String apkFilePath, String channel) throws Exception {
        ApkLayout.writeComment(apkFilePath, channel);
    }
}

package com.tencent.tga.liveplugin.webview;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Hands a highlight video to a chat app: opens the app, or sends it the video with its text.
 */
public class ShareUtils {
    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";
    /** The manifest's file provider, which hands the highlight folder to the chat apps. */
    private static final String PROVIDER_SUFFIX = ".tmsdk_wifi_file_provider";
    /**
     * The channels of MomentShareControl that go to QQ; the others go to WeChat.
     */
    private static final int CHANNEL_QQ = 3;
    private static final int CHANNEL_QZONE = 4;

    public static boolean callWeChat(Context context) {
        return launch(context, WECHAT_PACKAGE);
    }

    public static boolean callQQ(Context context) {
        return launch(context, QQ_PACKAGE);
    }

    /**
     * Sends the video file with the description to the channel's app; false when the app is not
     * there.
     */
    public static boolean shareVideo(Context context, int channel, String desc, String coverUrl, String videoPath) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("video/*");
        Uri video = FileProvider.getUriForFile(context, context.getPackageName() + PROVIDER_SUFFIX, new File(videoPath));
        intent.putExtra(Intent.EXTRA_STREAM, video);
        intent.putExtra(Intent.EXTRA_TEXT, desc);
        intent.setPackage(channel == CHANNEL_QQ || channel == CHANNEL_QZONE ? QQ_PACKAGE : WECHAT_PACKAGE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    private static boolean launch(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return false;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }
}

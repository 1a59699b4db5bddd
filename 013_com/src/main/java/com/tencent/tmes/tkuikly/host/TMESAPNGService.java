/*
 * Plays APNG images in an ImageView using state stored by the setters: path, repeat count and end
 * listener. playAnimation reads the path and repeat count when it is called, so setFilePath and
 * setRepeatCount must come first to take effect. Playback runs through SafeAPNGLoader with
 * auto-play on, and the end callback forwards to the listener. Stopping finds the ApngDrawable
 * attached to the view, and detaching also cancels any pending display task for it.
 */
package com.tencent.tmes.tkuikly.host;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.tencent.tga.liveplugin.base.util.SafeAPNGLoader;
import com.tencent.tme.apngplayer.ApngDrawable;
import com.tencent.tme.apngplayer.ApngImageLoader;
import com.tencent.tme.apngplayer.assist.ApngListener;
import com.tencent.tme.log.TMELog;
import com.tencent.tmes.tkuikly.service.ITMESAPNGAnimationListener;
import com.tencent.tmes.tkuikly.service.ITMESAPNGService;

import java.io.File;

public class TMESAPNGService implements ITMESAPNGService {
    private static final String TAG = "TMESAPNGService";
    private ITMESAPNGAnimationListener listener;
    private String resPath = "";
    /**
     * Until setRepeatCount is called, the animation repeats Integer.MAX_VALUE times.
     */
    private int repeatCount = Integer.MAX_VALUE;

    @Override
    public void playAnimation(ImageView apngView) {
        if (apngView != null) {
            playAnimationInternal(apngView, resPath, true, repeatCount);
        }
    }

    @Override
    public void setFilePath(String resPath) {
        this.resPath = resPath;
    }

    @Override
    public void setListener(ITMESAPNGAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void setRepeatCount(int count) {
        this.repeatCount = count;
    }

    @Override
    public void stopAnimation(ImageView apngView) {
        if (apngView != null) {
            ApngDrawable apngDrawable = ApngDrawable.getFromView(apngView);
            if (apngDrawable != null) {
                apngDrawable.stop();
            }
        }
    }

    @Override
    public void onDetachedFromWindow(ImageView apngView) {
        if (apngView != null) {
            // Stops the running drawable first, then cancels any load still in flight for this
            // view.
            stopAnimation(apngView);
            ApngImageLoader.getInstance().cancelDisplayTask(apngView);
        }
    }

    private void playAnimationInternal(ImageView animationView, String url, boolean autoPlay, int repeatCount) {
        // An empty path, which is the default before setFilePath, logs an error and plays nothing.
        if (TextUtils.isEmpty(url)) {
            TMELog.e(TAG, "resPath is empty");
            return;
        }
        // 本地绝对路径转为 file:// uri
        if (url.toLowerCase().startsWith("/")) {
            File file = new File(url);
            url = Uri.fromFile(file).toString();
        }
        SafeAPNGLoader.displayApng(url, animationView, new ApngImageLoader.ApngConfig(repeatCount, autoPlay, true), new ApngListener() {
            @Override
            public void onAnimationEnd(ApngDrawable drawable) {
                // The listener field is read when the animation ends, so a later setListener call
                // changes who gets notified.
                super.onAnimationEnd(drawable);
                if (listener != null) {
                    listener.onAnimationEnd();
                }
            }
        });
    }
}

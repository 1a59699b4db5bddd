/*
 * Fetches an image for the Jalderel runtime through ImageLoaderUitl and gives it to the caller as
 * a BitmapDrawable. fetchDrawable checks the option and source, loadImage registers a listener
 * with the loader, and the listener either wraps the loaded bitmap for completion or logs the
 * failure. In every case other than a successful load the completion callback is not called.
 */
package com.tencent.tmes.tkuikly.host;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.tencent.slugsdk.util.ImageLoaderUitl;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.tencent.tme.log.TMELog;
import com.tencent.tmes.tkuikly.common.TMESHRImageLoadOption;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class TMESKImageService {
    private static final String TAG = "TMESKImageService";

    public void fetchDrawable(Context context, TMESHRImageLoadOption option, Function1<? super Drawable, Unit> completion) {
        // A null option or an empty src returns at once without calling completion, so the caller
        // gets no result at all.
        if (option == null) {
            TMELog.e(TAG, "fetchDrawable failed, ");
            return;
        }

        String src = option.src;
        if (TextUtils.isEmpty(src)) {
            TMELog.e(TAG, "fetchDrawable failed, url empty");
            return;
        }
        ImageView.ScaleType scaleType = option.scaleType;
        int requestWidth = option.requestWidth;
        int requestHeight = option.requestHeight;
        // Web, asset and file sources all reach the same loader call with src unchanged. If none
        // of the three flags is set, nothing is loaded and completion is never called.
        if (option.isWebUrl) {
            loadImage(context, src, requestWidth, requestHeight, scaleType, completion);
        } else if (option.isAssets) {
            loadImage(context, src, requestWidth, requestHeight, scaleType, completion);
        }else if (option.isFile) {
            loadImage(context, src, requestWidth, requestHeight, scaleType, completion);
        }
    }

    private void loadImage(Context context, String src, int requestWidth, int requestHeight, ImageView.ScaleType scaleType, final Function1<? super Drawable, Unit> completion) {
        ImageLoaderUitl.loadImage(src, scaleType, requestWidth, requestHeight, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String url, View view) {

            }

            @Override
            public void onLoadingFailed(String url, View view, FailReason failReason) {
                // A failure is only logged; completion is not called, so callers get no failure
                // signal.
                handleOnLoadFailed(url, failReason);
            }

            @Override
            public void onLoadingComplete(String url, View view, Bitmap loadedImage) {
                handleOnLoadComplete(url, loadedImage, completion);
            }

            @Override
            public void onLoadingCancelled(String url, View view) {

            }
        });
    }

    /**
     * Logs the src together with the cause's message when a cause exists; otherwise it logs the
     * src alone.
     */
    private void handleOnLoadFailed(String src, FailReason failReason) {
        if (failReason == null) {
            TMELog.e(TAG, "fetchDrawable failed, src:" + src);
            return;
        }

        if (failReason.getCause() == null) {
            TMELog.e(TAG, "fetchDrawable failed, src:" + src);
            return;
        }

        if (failReason != null && failReason.getCause() != null) {
            Throwable e = failReason.getCause();
            TMELog.e(TAG, "fetchDrawable failed, src:" + src + ", failReason:" + e.getLocalizedMessage());
        }
    }

    private void handleOnLoadComplete(String src, Bitmap loadedImage, Function1<? super Drawable, Unit> completion) {
        // completion is invoked without a null check, so callers must pass one. It runs on
        // whatever thread the loader uses to deliver onLoadingComplete.
        Drawable drawable = new BitmapDrawable(loadedImage);
        completion.invoke(drawable);
    }
}

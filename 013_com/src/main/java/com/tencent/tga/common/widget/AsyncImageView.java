package com.tencent.tga.common.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.tencent.tga.liveplugin.base.util.SafeAPNGLoader;
import com.tencent.tme.apngplayer.ApngImageLoader;

/**
 * An image view that loads its picture from an address: a still picture through the image
 * loader, or an animated PNG played on repeat.
 */
public class AsyncImageView extends ImageView {

    public AsyncImageView(Context context) {
        super(context);
    }

    public AsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AsyncImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void displayImage(String url) {
        // 0 means no picture resource; on the early return the view then keeps what it shows.
        displayImage(url, 0, 0, null);
    }

    public void displayImage(String url, int defaultResId) {
        displayImage(url, defaultResId, defaultResId, null);
    }

    public void displayImage(String url, int loadingResId, int failResId) {
        displayImage(url, loadingResId, failResId, null);
    }

    /**
     * The loading picture shows until the load ends, the fail picture when it fails or there is
     * no address.
     */
    public void displayImage(String url, int loadingResId, int failResId, ImageLoadingListener listener) {
        // With no address or an uninitialised loader the listener is never called. The view keeps
        // its picture unless a fail picture is given.
        if (TextUtils.isEmpty(url) || !ImageLoader.getInstance().isInited()) {
            if (failResId != 0) {
                setImageResource(failResId);
            }
            return;
        }
        // Pictures are cached in memory and on disk, so the same address shown again need not be
        // downloaded.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(loadingResId)
                .showImageOnFail(failResId)
                .showImageForEmptyUri(failResId)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        ImageLoader.getInstance().displayImage(url, this, options, listener);
    }

    public void displayApng(String url) {
        SafeAPNGLoader.displayApng(url, this, new ApngImageLoader.ApngConfig(Integer.MAX_VALUE, true, true));
    }

    /**
     * Starts the animated picture after delayMs.
     */
    public void displayApngDelay(final String url, int delayMs) {
        // Nothing cancels an earlier delayed start, so two calls both start their picture.
        postDelayed(() -> displayApng(url), delayMs);
    }
}

// Stands in for the APNG player library's loader: shows the picture (its first frame) through Universal Image Loader; no animation.
package com.tencent.tme.apngplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.tencent.tme.apngplayer.assist.ApngListener;

public class ApngImageLoader {
    private static final ApngImageLoader INSTANCE = new ApngImageLoader();

    /** How often to play, whether to start at once, whether to clear the view before. */
    public static class ApngConfig {
        public final int numPlays;
        public final boolean autoPlay;
        public final boolean showLastFrameOnStop;

        public ApngConfig(int numPlays, boolean autoPlay, boolean showLastFrameOnStop) {
            this.numPlays = numPlays;
            this.autoPlay = autoPlay;
            this.showLastFrameOnStop = showLastFrameOnStop;
        }
    }

    public static ApngImageLoader getInstance() {
        return INSTANCE;
    }

    private volatile boolean inited;

    /** Sets up the loader (and Universal Image Loader, if nothing did yet). */
    public synchronized void init(Context context) {
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
        inited = true;
    }

    public boolean isInited() {
        return inited;
    }

    public void displayApng(String url, ImageView imageView, ApngConfig config) {
        ImageLoader.getInstance().displayImage(url, imageView);
    }

    public void displayApng(String url, ImageView imageView, DisplayImageOptions options, ApngConfig config) {
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }

    /** The listener hears the end as soon as the picture is shown. */
    public void displayApng(String url, ImageView imageView, ApngConfig config, final ApngListener listener) {
        ImageLoader.getInstance().displayImage(url, imageView, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (listener != null) {
                    listener.onAnimationEnd(null);
                }
            }
        });
    }

    public void loadImage(String url, ImageLoadingListener listener) {
        ImageLoader.getInstance().loadImage(url, listener);
    }

    public void cancelDisplayTask(ImageView imageView) {
        ImageLoader.getInstance().cancelDisplayTask(imageView);
    }
}

package com.tencent.tga.liveplugin.base.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.imageaware.NonViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.tencent.tme.log.TMELog;

import java.lang.ref.WeakReference;
import java.util.Random;

/**
 * The live room's image loading over Universal Image Loader: into image views, as view
 * backgrounds, or to a listener. Loads before init do nothing.
 */
public class ImageLoaderUitl {
    private static final String TAG = "ImageLoaderUitl";
    private static volatile ImageLoaderUitl mInstance;
    private static final Random mRandom = new Random();
    private DisplayImageOptions options;

    public static synchronized ImageLoaderUitl getmInstance() {
        if (mInstance == null) {
            mInstance = new ImageLoaderUitl();
        }
        return mInstance;
    }

    public void init(Context context) {
        if (ImageLoader.getInstance().isInited()) {
            return;
        }
        try {
            ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(context.getApplicationContext())
                    .threadPoolSize(3)
                    .memoryCache(new LruMemoryCache(4 * 1024 * 1024))
                    .defaultDisplayImageOptions(getmInstance().getDisplayConfig())
                    .build());
        } catch (Exception e) {
            TMELog.e(TAG, "ImageLoader init failed : " + e.getMessage());
        }
    }

    public DisplayImageOptions getDisplayConfig() {
        if (options == null) {
            options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
        }
        return options;
    }

    public static void loadimage(String url, ImageView imageView) {
        loadimage(url, new IntoImageView(imageView, null, 0));
    }

    /**
     * Loads into the image view and tells the listener too.
     */
    public static void loadimage(String url, ImageView imageView, ImageLoadingListener listener) {
        if (imageView == null || !ImageLoader.getInstance().isInited()) {
            return;
        }
        try {
            ImageLoader.getInstance().displayImage(url, new ImageViewAware(imageView), getmInstance().getDisplayConfig(), listener);
        } catch (Exception e) {
            TMELog.e(TAG, "loadimage exception " + e.getMessage());
        }
    }

    public static void loadimage(String url, ImageLoadingListener listener) {
        // A fresh tag each time, so loads of one address into no view are not taken as one.
        String tag = "" + (System.currentTimeMillis() + mRandom.nextLong());
        loadImage(url, new NonViewAware(tag, new ImageSize(3250, 1500), ViewScaleType.FIT_INSIDE), listener);
    }

    public static void loadLargeimage(String url, ImageView imageView, ImageLoadingListener listener) {
        loadimage(url, imageView, listener);
    }

    public static void loadImage(String url, NonViewAware aware, ImageLoadingListener listener) {
        if (!ImageLoader.getInstance().isInited()) {
            return;
        }
        try {
            ImageLoader.getInstance().displayImage(url, aware, getmInstance().getDisplayConfig(), listener);
        } catch (Exception e) {
            TMELog.e(TAG, "loadimage exception " + e.getMessage());
        }
    }

    /**
     * Loads at the requested size; the scale type decides whether the picture is cropped to it
     * or fits inside.
     */
    public static void loadImage(String url, ImageView.ScaleType scaleType, int width, int height, ImageLoadingListener listener) {
        ViewScaleType viewScaleType = scaleType == ImageView.ScaleType.CENTER_CROP ? ViewScaleType.CROP : ViewScaleType.FIT_INSIDE;
        String tag = "" + (System.currentTimeMillis() + mRandom.nextLong());
        loadImage(url, new NonViewAware(tag, new ImageSize(Math.max(width, 1), Math.max(height, 1)), viewScaleType), listener);
    }

    /**
     * Loads into the image view; when the load fails the default picture goes on defaultView
     * (as its image when it is an image view, else as its background).
     */
    public static void loadImage(String url, ImageView imageView, boolean isCircle, View defaultView, int defaultResId) {
        if (defaultView != null && defaultResId != 0) {
            setDefault(defaultView, defaultResId);
        }
        loadimage(url, new IntoImageView(imageView, defaultView, defaultResId));
    }

    /**
     * Puts a loaded picture on the image view; a failed load puts the default picture on the
     * default view (when there is one). Neither view is kept from being collected.
     */
    private static final class IntoImageView extends SimpleImageLoadingListener {
        private final WeakReference<ImageView> ref;
        private final WeakReference<View> defaultRef;
        private final int defaultResId;

        IntoImageView(ImageView imageView, View defaultView, int defaultResId) {
            ref = new WeakReference<>(imageView);
            defaultRef = new WeakReference<>(defaultView);
            this.defaultResId = defaultResId;
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            ImageView target = ref.get();
            if (target != null && loadedImage != null) {
                target.setImageBitmap(loadedImage);
            }
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            View target = defaultRef.get();
            if (target != null && defaultResId != 0) {
                setDefault(target, defaultResId);
            }
        }
    }

    public static void loadImageForViewGroup(String url, View viewGroup) {
        loadImageForViewGroup(url, viewGroup, 0);
    }

    /**
     * Loads the picture as the background of the view, with the default background until
     * it is there.
     */
    public static void loadImageForViewGroup(String url, View viewGroup, int defaultResId) {
        if (viewGroup == null) {
            return;
        }
        if (defaultResId != 0) {
            viewGroup.setBackgroundResource(defaultResId);
        }
        final WeakReference<View> ref = new WeakReference<>(viewGroup);
        loadimage(url, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                View target = ref.get();
                if (target != null && loadedImage != null) {
                    target.setBackground(new BitmapDrawable(target.getResources(), loadedImage));
                }
            }
        });
    }

    public static void displayImage(ImageView imageView, String url) {
        if (imageView == null || !ImageLoader.getInstance().isInited()) {
            return;
        }
        try {
            ImageLoader.getInstance().displayImage(url, new ImageViewAware(imageView), getmInstance().getDisplayConfig());
        } catch (Exception e) {
            TMELog.e(TAG, "displayImage exception " + e.getMessage());
        }
    }

    private static void setDefault(View view, int resId) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(resId);
        } else {
            view.setBackgroundResource(resId);
        }
    }
}

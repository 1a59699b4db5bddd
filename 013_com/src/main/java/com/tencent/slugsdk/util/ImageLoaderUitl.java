/*
 * Wraps the Universal Image Loader singleton so callers can fetch a picture by URL and put it on
 * an image view, on a view's background or in their own listener. init configures and starts the
 * library loader once; every load method checks isInited and returns quietly, with no listener
 * callback, until then. Several loads go through a NonViewAware with a random tag, so the library
 * decodes without binding to a view, and a listener then applies the bitmap through a weak
 * reference. All loads share the display options that getDisplayConfig builds on first use and
 * keeps on the singleton.
 */
package com.tencent.slugsdk.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.imageaware.NonViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Random;

public class ImageLoaderUitl {
    private static final String TAG = "ImageLoaderUitl";
    /**
     * The one wrapper instance: getInstance creates it on demand, and unInit clears it so a later
     * call builds a new one with fresh display options.
     */
    private static volatile ImageLoaderUitl mInstance = null;
    /**
     * Cached display options; stays null until the first getDisplayConfig call fills it.
     */
    private DisplayImageOptions options;
    /**
     * Shared generator that, added to the current time, gives each NonViewAware its own tag.
     */
    private static Random mRandom = new Random();

    /**
     * Synchronized so that two threads making the first call still end up with a single instance.
     */
    public static synchronized ImageLoaderUitl getInstance() {
        if (mInstance == null) {
            mInstance = new ImageLoaderUitl();
        }
        return mInstance;
    }

    /**
     * Any exception while building the configuration is logged and swallowed. If the library
     * loader is already initialised, this configuration is dropped and the earlier one stays in
     * force.
     */
    public void init(Context context) {
        try {
            File cacheDir = StorageUtils.getOwnCacheDirectory(context, "tga/smoba/imageloader/Cache");
            // Three download threads at priority NORM_PRIORITY - 2 (5 - 2 = 3), a 4 MB LRU memory
            // cache (4 * 1024 * 1024 = 4,194,304 bytes), disk file names from the MD5 of the URI,
            // and 5000 ms connect and 30000 ms read timeouts.
            ImageLoaderConfiguration.Builder configurationBuilder =
                    new ImageLoaderConfiguration.Builder(context)
                            .threadPoolSize(3)
                            .threadPriority(Thread.NORM_PRIORITY - 2)
                            .memoryCache(new LruMemoryCache(4 * 1024 * 1024))
                            .memoryCacheSize(4 * 1024 * 1024)
                            .discCacheSize(50 * 1024 * 1024)
                            .discCacheFileNameGenerator(new Md5FileNameGenerator())
                            .discCacheFileCount(100)
                            .discCache(new UnlimitedDiskCache(cacheDir))
                            .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                            .imageDownloader(new BaseImageDownloader(context, 5 * 1000, 30 * 1000)); // connectTimeout (5 s),
            //readTimeout (30 s)
            ImageLoaderConfiguration config = configurationBuilder.build();
            // Initialize ImageLoader with configuration.
            if (ImageLoader.getInstance().isInited()) {
                SlugLog.e(TAG, "ImageLoader has inited");
            } else {
                SlugLog.e(TAG, "ImageLoader is initing");
                ImageLoader.getInstance().init(config);
            }
        } catch (Exception e) {
            SlugLog.e(TAG, "ImageLoader init failed : " + e.getMessage());
        }
    }

    /**
     * Destroys the library loader and drops the wrapper. Loads after this depend on init being
     * called again.
     */
    public void unInit() {
        ImageLoader.getInstance().destroy();
        mInstance = null;
    }

    /**
     * Loads through the tagged NonViewAware route (3250 x 1500, fit inside) and sets the bitmap on
     * the view only if the view has not been collected. The weak reference keeps a pending
     * download from holding the view. Every callback is logged.
     */
    public static void loadimage(final String url, final ImageView imageview) {
        final Reference<ImageView> ivWeakReference = new WeakReference<>(imageview);
        ImageLoaderUitl.loadimage(url, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                SlugLog.e(TAG, "loadimage onLoadingStarted : " + url);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                SlugLog.e(TAG, "loadimage onLoadingFailed : " + url + " message:" + imageUri);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                SlugLog.e(TAG, "loadimage onLoadingComplete : " + url);
                // A null bitmap leaves whatever the view already shows.
                if (loadedImage == null) {
                    return;
                }
                if (ivWeakReference != null && ivWeakReference.get() != null) {
                    ivWeakReference.get().setImageBitmap(loadedImage);
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                SlugLog.e(TAG, "loadimage onLoadingCancelled : " + url);
            }
        });
    }

    public static void loadimage(String url, final ImageLoadingListener listener){
        // The tag is the string of the current millis plus a random long; for example 1000 + 5
        // gives "1005". Overflow just wraps, which still yields a tag.
        String imageTag = "" + (System.currentTimeMillis()+mRandom.nextLong());
        // Decode target of 3250 x 1500 with FIT_INSIDE, whatever size the caller's view has.
        NonViewAware nonViewAware = new NonViewAware(imageTag, new ImageSize(3250, 1500),
                ViewScaleType.FIT_INSIDE);
        // The aware is built before this check but is thrown away when the loader is not ready,
        // and the listener is never called.
        if (!ImageLoader.getInstance().isInited()) {
            return;
        }
        try {
            ImageLoader.getInstance().displayImage(
                    url,
                    nonViewAware,
                    getInstance().getDisplayConfig(),
                    listener
            );
        } catch (Exception e) {
            SlugLog.e(TAG, "loadimage ImageLoader exception");
        }
    }

    /**
     * Loads into the image view and tells the listener too.
     */
    public static void loadimage(String url, ImageView imageView, ImageLoadingListener listener) {
        if (imageView == null || !ImageLoader.getInstance().isInited()) {
            return;
        }
        try {
            // ImageViewAware lets the library put the bitmap on the view itself and then notify
            // the listener, which may be null.
            ImageLoader.getInstance().displayImage(url, new ImageViewAware(imageView), getInstance().getDisplayConfig(), listener);
        } catch (Exception e) {
            SlugLog.e(TAG, "loadimage exception " + e.getMessage());
        }
    }

    /**
     * Same path as the three-argument loadimage; no size or option differs.
     */
    public static void loadLargeimage(String url, ImageView imageView, ImageLoadingListener listener) {
        loadimage(url, imageView, listener);
    }

    /**
     * The caller's aware decides the tag, the target size and the scale type.
     */
    public static void loadImage(String url, NonViewAware aware, ImageLoadingListener listener) {
        if (!ImageLoader.getInstance().isInited()) {
            return;
        }
        try {
            ImageLoader.getInstance().displayImage(url, aware, getInstance().getDisplayConfig(), listener);
        } catch (Exception e) {
            SlugLog.e(TAG, "loadimage exception " + e.getMessage());
        }
    }

    /**
     * Loads at the requested size; the scale type decides whether the picture is cropped to it
     * or fits inside.
     */
    public static void loadImage(String url, ImageView.ScaleType scaleType, int width, int height, ImageLoadingListener listener) {
        // Only CENTER_CROP maps to CROP; every other scale type, such as FIT_XY or CENTER, fits
        // inside.
        ViewScaleType viewScaleType = scaleType == ImageView.ScaleType.CENTER_CROP ? ViewScaleType.CROP : ViewScaleType.FIT_INSIDE;
        String tag = "" + (System.currentTimeMillis() + mRandom.nextLong());
        // Zero or negative sizes are raised to 1, so width 0 and height 200 load at 1 x 200.
        loadImage(url, new NonViewAware(tag, new ImageSize(Math.max(width, 1), Math.max(height, 1)), viewScaleType), listener);
    }

    /**
     * Loads into the image view; when the load fails the default picture goes on defaultView
     * (as its image when it is an image view, else as its background).
     */
    public static void loadImage(String url, ImageView imageView, boolean isCircle, View defaultView, int defaultResId) {
        // The placeholder goes up at once only when there is both a view and a non-zero id;
        // IntoImageView shows it again if the load fails.
        if (defaultView != null && defaultResId != 0) {
            setDefault(defaultView, defaultResId);
        }
        // Uses the NonViewAware route, so decoding aims at 3250 x 1500, not at the image view's
        // size. The isCircle flag is not used on this path.
        loadimage(url, new IntoImageView(imageView, defaultView, defaultResId));
    }

    /**
     * Puts a loaded picture on the image view; a failed load puts the default picture on the
     * default view (when there is one). Neither view is kept from being collected.
     */
    private static final class IntoImageView extends SimpleImageLoadingListener {
        /**
         * Weak references, so a slow load neither keeps the views alive nor touches one that has
         * been collected.
         */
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
            // A collected view or a null bitmap leaves the view unchanged; start and cancel
            // callbacks do nothing.
            ImageView target = ref.get();
            if (target != null && loadedImage != null) {
                target.setImageBitmap(loadedImage);
            }
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            View target = defaultRef.get();
            // Without a live default view or with id 0, a failure changes nothing.
            if (target != null && defaultResId != 0) {
                setDefault(target, defaultResId);
            }
        }
    }

    public static void loadImageForViewGroup(String url, View viewGroup) {
        // Id 0 means no placeholder background is set before loading.
        loadImageForViewGroup(url, viewGroup, 0);
    }

    /**
     * Loads the picture as the background of the view, with the default background until
     * it is there.
     */
    public static void loadImageForViewGroup(String url, View viewGroup, int defaultResId) {
        // A null view returns before any download starts.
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
                    // The drawable is built with the view's own resources, so it uses that view's
                    // display metrics.
                    target.setBackground(new BitmapDrawable(target.getResources(), loadedImage));
                }
            }
        });
    }

    public static void displayImage(ImageView imageView, String url) {
        // With no listener, the view is the only thing updated.
        loadimage(url, imageView, null);
    }

    /**
     * An ImageView gets the resource as its image; any other view gets it as its background.
     * Callers check that the view is non-null first.
     */
    private static void setDefault(View view, int resId) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(resId);
        } else {
            view.setBackgroundResource(resId);
        }
    }

    /**
     * Decodes at 500 x 500 with CROP, then scales the bitmap to a fixed 50 x 50 and passes it with
     * 50 to ImageTools.toRoundCorner before setting it on the view.
     */
    public static void loadRoundImageForImageView(String url, ImageView imageview) {
        // 默认为圆形
        final Reference<ImageView> ivWeakReference = new WeakReference<>(imageview);
        String imageTag = "" + (System.currentTimeMillis()+mRandom.nextLong());
        NonViewAware nonViewAware = new NonViewAware(imageTag, new ImageSize(500, 500),
                ViewScaleType.CROP);
        // Returns without touching the view when the loader is not initialised.
        if (!ImageLoader.getInstance().isInited()) {
            return;
        }
        try {
            ImageLoader.getInstance().displayImage(
                    url,
                    nonViewAware,
                    getInstance().getDisplayConfig(),
                    new ImageLoadingListener() {
                        // Start, failure and cancel are ignored, so a failed load leaves the view
                        // as it was.
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view,
                                                    FailReason failReason) {

                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            if (ivWeakReference != null && ivWeakReference.get() != null) {
                                if (loadedImage == null) {
                                    return;
                                }
                                // Removes the view's background so that only the new bitmap shows.
                                ivWeakReference.get().setBackground(null);
                                // The filter flag is false, so scaling uses no filtering, and the
                                // source's aspect ratio is not kept.
                                Bitmap result = Bitmap.createScaledBitmap(loadedImage,50,
                                        50,false);
                                result = ImageTools.toRoundCorner(result,50);
                                ivWeakReference.get().setImageBitmap(result);
                            }
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {

                        }
                    }
            );
        } catch (Exception e) {
            SlugLog.e(TAG, "loadImageForViewGroup ImageLoader exception");

        }
    }

    /**
     * Built lazily without locking and shared by every load, with both memory and disk caching
     * turned on.
     */
    public DisplayImageOptions getDisplayConfig() {
        if (options == null) {
            options = new DisplayImageOptions
                    .Builder()
                    .cacheInMemory(true)// 设置下载的图片是否缓存在内存中
                    .cacheOnDisc(true)// 设置下载的图片是否缓存在SD卡中
                    .build(); // 创建配置过得DisplayImageOption对象
        }
        return options;
    }

}

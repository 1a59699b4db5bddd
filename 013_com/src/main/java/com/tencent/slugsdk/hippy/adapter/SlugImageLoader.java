/*
 * Turns an image URL into a HippyDrawable for the Hippy image adapter. fetchImage builds a file
 * name from the URL with SlugFile.getMd5FileName and looks for it in the local cache config
 * directory; if a regular file is there, Glide loads that path, otherwise it loads the original
 * URL. When Glide delivers a GIF or bitmap, the shared daemon Timer thread copies its data into a
 * HippyDrawable. The main-looper Handler then posts the success callback. Glide load failures and
 * setup exceptions go to onRequestFail.
 */
package com.tencent.slugsdk.hippy.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.RequiresApi;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.tencent.mtt.hippy.adapter.image.HippyDrawable;
import com.tencent.mtt.hippy.adapter.image.HippyImageLoader;
import com.tencent.slugsdk.config.SlugConfigService;
import com.tencent.slugsdk.util.SlugFile;
import com.tencent.slugsdk.util.SlugLog;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class SlugImageLoader extends HippyImageLoader {

    /**
     * Also used as the name of the timer thread created in both constructors.
     */
    private final String TAG = "SlugImageLoader";

    /**
     * One daemon thread shared by every fetch, so schedule(task, 0) calls run one at a time in
     * submission order, and the thread does not keep the process alive.
     */
    private Timer mTimer;

    /**
     * Bound to the main looper, so onRequestSuccess always runs on the UI thread, whichever thread
     * copied the data.
     */
    private Handler mHandler;

    /**
     * Used both to find the cache directory and as the Glide.with context.
     */
    private Context appContent;

    public SlugImageLoader() {
        mTimer = new Timer(TAG, true);
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Only this constructor sets appContent; with the no-argument one, the cache path and Glide
     * lookups in fetchImage get a null context and the exception is reported as a failure.
     */
    public SlugImageLoader(Context appContent) {
        mTimer = new Timer(TAG, true);
        mHandler = new Handler(Looper.getMainLooper());
        this.appContent = appContent;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void fetchImage(String url, final Callback requestCallback, Object extra) {
        try {
            SlugLog.i(TAG, "start fetchImage");
            // 文件地址
            String md5FileName = SlugFile.getMd5FileName(url, null);
            String localCacheConfigPath = SlugConfigService.getLocalCacheConfigPath(appContent);
            // The path is the cache directory, the platform separator, then the derived name; for
            // example, directory "/c" and name "ab12" give "/c/ab12".
            String filePath = new StringBuilder(localCacheConfigPath).append(File.separator).append(md5FileName).toString();
            File localFile = new File(filePath);
            // isFile() already requires the path to exist, so a directory or a missing file at
            // this path falls through to the network branch.
            SlugLog.i(TAG, "localFile filePath:" + filePath);
            // 优先从本地获取
            if (localFile.isFile() && localFile.exists()) {
                SlugLog.i(TAG, "fetchImage from local, localFile:" + url);
                // Reassigning url makes Glide read the cached file; the log above still prints the
                // original URL.
                url = filePath;
            } else {
                SlugLog.i(TAG, "fetchImage from network, url:" + url);
            }

            // Any exception raised before this point is caught below, logged and reported to
            // requestCallback as a failure.
            Glide.with(appContent).load(url).into(new SimpleTarget() {
                @Override
                public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
                    try {
                        SlugLog.i(TAG, "start onResourceReady");
                        final HippyDrawable hippyTarget = new HippyDrawable();
                        // Only these two resource classes are converted; GIFs pass their raw data,
                        // and static images pass their Bitmap.
                        if (resource instanceof GifDrawable) {
                            // setData runs on the timer thread rather than Glide's callback
                            // thread; success is reported only after the copy finishes, by posting
                            // back to mHandler.
                            mTimer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    hippyTarget.setData(((GifDrawable) resource).getData());
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            requestCallback.onRequestSuccess(hippyTarget);
                                        }
                                    });
                                }
                            }, 0);

                        } else if (resource instanceof GlideBitmapDrawable) {
                            mTimer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    hippyTarget.setData(((GlideBitmapDrawable) resource).getBitmap());
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            requestCallback.onRequestSuccess(hippyTarget);
                                        }
                                    });
                                }
                            }, 0);

                        }
                    } catch (Exception e) {
                        // Exceptions thrown while scheduling are only logged here; requestCallback
                        // receives neither success nor failure from this path.
                        SlugLog.e(TAG, e);
                    }
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    // Forwards Glide's exception unchanged; the second argument is always null.
                    requestCallback.onRequestFail(e, null);
                }
            });

        } catch (Exception e) {
            SlugLog.e(TAG, e);
            requestCallback.onRequestFail(e, null);
        }
    }

}

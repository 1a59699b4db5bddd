/*
 * Returns a drawable for an image URL, with bounds scaled to a requested height. Two
 * weak-reference caches back it: per-height buckets of drawables kept in a TreeMap, and one bitmap
 * cache by URL that every height shares. On a miss, a live bitmap is rewrapped; otherwise the
 * image is downloaded on an executor and waited for up to one second. A new drawable goes into its
 * height bucket, and its bounds use the height times scale and a width that keeps the aspect
 * ratio.
 */
package bili;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import tv.danmaku.android.log.BLog;

public class DrawableCache {
    public interface DrawableHost{

    }
    public static class SizeKey implements Comparable{
        public int size;

        public SizeKey(int size) {
            this.size = size;
        }

        @Override
        public int compareTo(Object o) {
            // TreeMap ordering and lookup use this comparison, not equals, so sizes 30 and 32 get
            // separate buckets.
            return Integer.compare(size, ((SizeKey) o).size);
        }

        // sizes within 5 of each other count as the same key
        @Override
        public boolean equals(Object obj) {
            if(obj instanceof SizeKey) {
                return Math.abs(((SizeKey) obj).size - this.size) <= 5;
            } else {
                return false;
            }
        }
    }
    public static class CacheBucket {
        /**
         * Values are weak references that the garbage collector may clear, and the concurrent map
         * lets buckets be read outside the TreeMap lock.
         */
        public Map<String, WeakReference<Drawable>> drawables = new ConcurrentHashMap<>();
    }
    /**
     * TreeMap is not thread-safe, so getDrawable reads and writes it only while synchronized on
     * the map itself.
     */
    public final TreeMap<SizeKey, CacheBucket> downloadDrawable = new TreeMap<>();

    public float scale = 1.0F;
    public final DrawableHost host;

    /**
     * Bitmaps are keyed by URL alone, so one download can serve drawables of every requested
     * height.
     */
    public final Map<String, WeakReference<Bitmap>> bitmapCache = new ConcurrentHashMap<>();
    public DrawableCache(DrawableHost host) {
        this.host =  host;
    }

    private Drawable downloadImage(String url) throws IOException {
        ((DanmakuDrawableProvider.DefaultHost)host).getClass();
        BLog.i("DanmakuPlayerDFM", "start download img:" + url);
        try (InputStream stream = new URL(url).openStream()) {
            return Drawable.createFromStream(stream, url);
        }
    }

    public Drawable getDrawable(int size, String url) {
        SizeKey key = new SizeKey(size);
        CacheBucket bucket;
        // Get-or-create is done under the lock so two threads asking for the same height share a
        // single bucket.
        synchronized (downloadDrawable) {
            bucket = downloadDrawable.get(key);
            if(bucket == null) {
                bucket = new CacheBucket();
                downloadDrawable.put(key, bucket);
            }
        }
        WeakReference<Drawable> value = bucket.drawables.get(url);
        Drawable result = value == null ? null : value.get();
        if(result == null) {
            WeakReference<Bitmap> cache = bitmapCache.get(url);
            Bitmap bitmap;
            // A cleared or recycled bitmap counts as a miss, and its stale entry is removed before
            // downloading again.
            if(cache == null || ((bitmap = cache.get()) == null) || bitmap.isRecycled()) {
                if(cache != null) {
                    bitmapCache.remove(url);
                }
                FutureTask<Drawable> future = new FutureTask<>(() -> downloadImage(url));
                DanmakuExecutorHolder.Holder.INSTANCE.execute(future);
                try {
                    // On a timeout or failed download the exception is logged and result stays
                    // null, so nothing is cached. The FutureTask is not cancelled and keeps
                    // running on the executor.
                    result = future.get(1L, TimeUnit.SECONDS);
                    if(result instanceof BitmapDrawable) {
                        bitmap = ((BitmapDrawable) result).getBitmap();
                        if(bitmap != null) {
                            bitmapCache.put(url, new WeakReference<>(bitmap));
                        }
                    }
                } catch (Exception e) {
                    BLog.w("danmakuDrawableCached", "create drawable failed url:" + url, e);
                }
            } else {
                result = new BitmapDrawable(null, bitmap);
            }
            if(result != null) {
                WeakReference<Drawable> ref = new WeakReference<>(result);
                bucket.drawables.put(url, ref);
                // Example: size 0 with a 50-pixel-high image gives height 50. With size 40 and
                // scale 1.5 the height becomes 60, and a 100x50 image then gets width 100*60/50 =
                // 120.
                int acceptSize = size;
                if(size == 0) {
                    acceptSize = result.getIntrinsicHeight();
                }
                acceptSize = (int) (acceptSize * scale);
                int width;
                if(result.getIntrinsicHeight() > 0 && result.getIntrinsicWidth() > 0) {
                    width = result.getIntrinsicWidth() * acceptSize / result.getIntrinsicHeight();
                } else {
                    BLog.w("danmakuDrawableCached", "create drawable with error size url:" + url);
                    // Without a usable intrinsic size the bounds fall back to a square of the
                    // scaled height.
                    width = acceptSize;
                }
                result.setBounds(0, 0, width, acceptSize);
            }
        }

        return result;
    }

}

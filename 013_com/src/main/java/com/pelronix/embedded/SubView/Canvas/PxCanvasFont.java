/*
 * Wraps a TextPaint set up with a font's size, anti-aliasing and a typeface derived from its name,
 * weight and italic style. The static LoadFont turns a font path into a Typeface by its scheme
 * (asset, file, http or https) and caches it in PxCanvasMgr. A remote font missing from the cache
 * starts a download and meanwhile gets the default typeface. Metric getters read the paint's
 * FontMetrics, so they follow whichever typeface was set last, including by RefreshTypeFace.
 */
package com.pelronix.embedded.SubView.Canvas;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextPaint;

import com.pelronix.embedded.PxEmbedMgr;
import com.pelronix.embedded.PxLog;
import com.pelronix.embedded.SubView.EPxFontStyle;
import com.pelronix.embedded.SubView.IPxRegisterFontListener;

import java.io.File;

public class PxCanvasFont {
    /**
     * LoadFont chooses its loading path by a case-sensitive startsWith test against these
     * prefixes, checked in the order asset, remote, local.
     */
    private static final String LOCAL_PREFIX = "file://";
    private static final String ASSET_PREFIX = "asset://";
    private static final String HTTP_PREFIX = "http://";
    private static final String HTTPS_PREFIX = "https://";
    private static final String DEFAULT_NAME = "default";
    private int mFontId = 0;
    private String mFontName = DEFAULT_NAME;
    private int mFontSize = 16;
    /**
     * Weight and italic are stored so that RefreshTypeFace can rebuild the same style on a
     * different base typeface.
     */
    private int mFontWeight = 300;
    private boolean mItalic = false;
    private TextPaint mFontPaint = new TextPaint();

    /**
     * API 28 (P) added Typeface.create with a numeric weight. Earlier levels only offer the four
     * NORMAL/BOLD/ITALIC/BOLD_ITALIC styles.
     */
    private boolean SupportCustomTypeFace() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return true;
        }
        return false;
    }

    /**
     * Strips the asset prefix and resolves the rest inside the main context's assets.
     */
    private static Typeface LoadFontAssetByPath(String filePath) {
        return Typeface.createFromAsset(PxEmbedMgr.GetMainContext().getAssets(), filePath.substring(ASSET_PREFIX.length()));
    }

    private static boolean IsAssetFile(String path) {
        return path.startsWith(ASSET_PREFIX);
    }

    private static boolean IsLocalFile(String path) {
        return path.startsWith(LOCAL_PREFIX);
    }

    private static boolean IsRemoteFile(String path) {
        return path.startsWith(HTTP_PREFIX) || path.startsWith(HTTPS_PREFIX);
    }

    /**
     * Uses the last '/'-separated segment as the file name. Example: a URL ending in /fonts/a.ttf
     * maps to the cache path, then font, then a.ttf. Returns an empty string when that file does
     * not exist or the string has no '/'.
     */
    private static String GetCachePathFonrUrl(String url) {
        String[] url_info = url.split("/");
        String cache_path = "";
        if (url_info.length > 1) {
            String file_name = url_info[url_info.length - 1];
            cache_path = PxEmbedMgr.GetCachePath() + File.separator + "font" + File.separator + file_name;
            File file = new File(cache_path);
            if (!file.exists()) {
                cache_path = "";
            }
        }
        return cache_path;
    }

    private static boolean IsFontInCache(String url) {
        String cache_path = GetCachePathFonrUrl(url);
        return !cache_path.isEmpty();
    }

    /**
     * Each path is loaded once, and later calls read the face cached in PxCanvasMgr under the same
     * path string.
     */
    public static Typeface LoadFont(String fontName, String filePath, IPxRegisterFontListener fontRegisterListener) {
        if(!PxCanvasMgr.IsFontLoaded(filePath)) {
            if (PxCanvasFont.IsAssetFile(filePath)) {
                PxCanvasMgr.AddLoadedFont(filePath, PxCanvasFont.LoadFontAssetByPath(filePath));
            } else if (PxCanvasFont.IsRemoteFile(filePath)) {
                if (!PxCanvasFont.IsFontInCache(filePath)) {
                    // The listener goes to the download task, and this call returns without
                    // caching anything or calling the listener itself. A later call after the file
                    // lands in the cache loads it from there.
                    RemoteFileDownloadTask fontDownLoader = new RemoteFileDownloadTask(fontName, fontRegisterListener);
                    fontDownLoader.execute(filePath);
                    return Typeface.DEFAULT;
                }
                PxCanvasMgr.AddLoadedFont(filePath,Typeface.createFromFile(PxCanvasFont.GetCachePathFonrUrl(filePath)));
            } else if (PxCanvasFont.IsLocalFile(filePath)) {
                PxCanvasMgr.AddLoadedFont(filePath,Typeface.createFromFile(PxCanvasFont.GetLocalPathFormUrl(filePath)));
            } else {
                // Paths with no known prefix are cached as the default typeface, so they count as
                // a hit.
                PxCanvasMgr.AddLoadedFont(filePath, Typeface.DEFAULT);
            }
        }
        Typeface face = PxCanvasMgr.GetLoadedFont(filePath);
        boolean fontHit = true;
        if (face == null) {
            fontHit = false;
        }
        // The listener hears true whenever a face is cached for the path, whether it was just
        // loaded or already present.
        if (fontRegisterListener != null) {
            fontRegisterListener.OnRegisterCall(fontHit);
        }
        return face;
    }

    private static String GetLocalPathFormUrl(String url) {
        return url.substring(LOCAL_PREFIX.length());
    }

    /**
     * On old API levels, weights of 450 and above, including 800 and higher, use the bold style.
     */
    public void RefreshTypeFace(Typeface baseFace) {
        Typeface typeFace = null;
        if(this.SupportCustomTypeFace()) {
            typeFace = Typeface.create(baseFace, mFontWeight, mItalic);
        } else {
            // Below 450 maps to a regular style and 450 and above to bold, for example 400 gives NORMAL
            // and 600 gives BOLD.
            if(this.mFontWeight < 450) {
                typeFace = Typeface.create(baseFace, mItalic ?  Typeface.ITALIC : Typeface.NORMAL);
            } else {
                typeFace = Typeface.create(baseFace, mItalic ? Typeface.BOLD_ITALIC : Typeface.BOLD);
            }
        }
        // Replaces only the typeface. Text size and anti-aliasing set in the constructor stay as
        // they are.
        mFontPaint.setTypeface(typeFace);
    }

    public PxCanvasFont(int id, String name, int font_size, int weight, int italic, EPxFontStyle font_style) {
        mFontId = id;
        mFontSize = font_size;
        mFontName = name;
        mFontPaint.setTextSize(mFontSize);
        mFontPaint.setAntiAlias(true);
        boolean needItalic = false;
        Typeface typeFace = null;
        // Only the exact name "default" loads the native default font here. Any other name without
        // a custom font leaves typeFace null, and Typeface.create then falls back to the platform
        // default.
        if (name.equals(DEFAULT_NAME)) {
            typeFace = LoadFont(name, PxEmbedMgr.GetNativeDefaultFontPath(), null);
        }

        if (font_style == EPxFontStyle.EPxFontStyleItalic) {
            needItalic = true;
        }
        if (this.SupportCustomTypeFace()) {
            // Out-of-range weights are pulled back into range. 1200 becomes 1000, while any
            // negative value becomes 100 rather than 0.
            if (weight > 1000) {
                PxLog.Warn("PxCanvasFont nWeight more 1000, to 1000");
                weight = 1000;
            } else if(weight < 0) {
                PxLog.Warn("PxCanvasFont nWeight less 0, to 100");
                weight = 100;
            }
            // A registered custom font takes precedence over the base chosen above, and is loaded
            // by its own path with no listener.
            if (PxEmbedMgr.HasCustomFont(name)) {
                typeFace = Typeface.create(LoadFont(name, PxEmbedMgr.GetCustomFontPath(name),null), weight, needItalic);
            } else {
                typeFace = Typeface.create(typeFace, weight, needItalic);
            }
        } else {
            if (PxEmbedMgr.HasCustomFont(name)) {
                typeFace = LoadFont(name, PxEmbedMgr.GetCustomFontPath(name),null);
            }
            // Same 450 cutoff as RefreshTypeFace. On this branch the weight is stored unclamped.
            if (weight < 450) {
                typeFace = Typeface.create(typeFace, needItalic ? Typeface.ITALIC : Typeface.NORMAL);
            } else {
                typeFace = Typeface.create(typeFace, needItalic ? Typeface.BOLD_ITALIC : Typeface.BOLD);
            }
        }
        mFontPaint.setTypeface(typeFace);
        // Stored after clamping, so RefreshTypeFace on API 28+ reuses the clamped weight.
        mFontWeight = weight;
        mItalic = needItalic;
    }

    public int GetId() {
        return mFontId;
    }

    public String GetFontName() {
        return mFontName;
    }

    public float TextWidth(String text) {
        return mFontPaint.measureText(text);
    }

    public int GetFontSize() {
        return mFontSize;
    }

    /**
     * The returned height is bottom minus top. Example: top -20 and bottom 5 give 25.
     */
    public int GetFontHeight() {
        Paint.FontMetrics fontMetrics = mFontPaint.getFontMetrics();
        float fontHeight = (fontMetrics.descent - fontMetrics.ascent);
        fontHeight = (fontMetrics.bottom - fontMetrics.top);
        return (int)fontHeight;
    }

    /**
     * Computes (bottom - top) - bottom, which equals -top, the distance from the top to the
     * baseline. Example: top -20 and bottom 5 give 20.
     */
    public int GetOffset() {
        Paint.FontMetrics fontMetrics = mFontPaint.getFontMetrics();
        float fontHeight = (fontMetrics.bottom - fontMetrics.top) - fontMetrics.bottom;
        return (int)fontHeight;
    }

    /**
     * Ascent is negative above the baseline, so the absolute value turns it into a positive
     * distance, for example -18 to 18.
     */
    public int GetFontAscent() {
        Paint.FontMetrics fontMetrics = mFontPaint.getFontMetrics();
        return Math.abs((int)fontMetrics.ascent);
    }

    public int GetFontDescent() {
        Paint.FontMetrics fontMetrics = mFontPaint.getFontMetrics();
        return (int)fontMetrics.descent;
    }

    /**
     * Reports descent minus ascent, so ascent -18 and descent 4 give 22. The float is truncated
     * toward zero.
     */
    public int GetFontXHeight() {
        Paint.FontMetrics fontMetrics = mFontPaint.getFontMetrics();
        return (int)(fontMetrics.descent - fontMetrics.ascent);
    }

    public boolean GetFontDrawSpaces() {
        return false;
    }

    public Paint GetFontPaint() {
        return mFontPaint;
    }

    /**
     * Only the id is reset. The paint and its typeface stay usable.
     */
    public void Clear() {
        mFontId = 0;
    }
}

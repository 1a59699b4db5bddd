// Stand-in for the X5 web settings of the maker's browser SDK: each setting is handed on to Android's WebSettings.
package com.tencent.smtt.sdk;

public class WebSettings {
    public static final int LOAD_DEFAULT = android.webkit.WebSettings.LOAD_DEFAULT;
    public static final int LOAD_CACHE_ELSE_NETWORK = android.webkit.WebSettings.LOAD_CACHE_ELSE_NETWORK;

    /**
     * Only NARROW_COLUMNS here, while Android's enum also has NORMAL, SINGLE_COLUMN and
     * TEXT_AUTOSIZING; valueOf works because the names match.
     */
    public enum LayoutAlgorithm { NARROW_COLUMNS }

    public enum PluginState { ON_DEMAND }

    public enum RenderPriority { HIGH }

    private final android.webkit.WebSettings s;

    WebSettings(android.webkit.WebSettings settings) {
        s = settings;
    }

    public void setTextZoom(int zoom) {
        s.setTextZoom(zoom);
    }

    public void setDefaultTextEncodingName(String name) {
        s.setDefaultTextEncodingName(name);
    }

    public void setCacheMode(int mode) {
        s.setCacheMode(mode);
    }

    public String getUserAgentString() {
        return s.getUserAgentString();
    }

    public void setUserAgentString(String ua) {
        s.setUserAgentString(ua);
    }

    public void setJavaScriptEnabled(boolean on) {
        s.setJavaScriptEnabled(on);
    }

    public void setAllowFileAccess(boolean on) {
        s.setAllowFileAccess(on);
    }

    public void setLayoutAlgorithm(LayoutAlgorithm algorithm) {
        s.setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.valueOf(algorithm.name()));
    }

    public void setSupportZoom(boolean on) {
        s.setSupportZoom(on);
    }

    public void setBuiltInZoomControls(boolean on) {
        s.setBuiltInZoomControls(on);
    }

    public void setUseWideViewPort(boolean on) {
        s.setUseWideViewPort(on);
    }

    public void setSupportMultipleWindows(boolean on) {
        s.setSupportMultipleWindows(on);
    }

    public void setDisplayZoomControls(boolean on) {
        s.setDisplayZoomControls(on);
    }

    public void setLoadWithOverviewMode(boolean on) {
        s.setLoadWithOverviewMode(on);
    }

    public void setAppCacheEnabled(boolean on) {
        s.setAppCacheEnabled(on);
    }

    public void setDatabaseEnabled(boolean on) {
        s.setDatabaseEnabled(on);
    }

    public void setDomStorageEnabled(boolean on) {
        s.setDomStorageEnabled(on);
    }

    public void setGeolocationEnabled(boolean on) {
        s.setGeolocationEnabled(on);
    }

    public void setAppCacheMaxSize(long size) {
        s.setAppCacheMaxSize(size);
    }

    public void setAppCachePath(String path) {
        s.setAppCachePath(path);
    }

    public void setDatabasePath(String path) {
        s.setDatabasePath(path);
    }

    public void setGeolocationDatabasePath(String path) {
        s.setGeolocationDatabasePath(path);
    }

    public void setPluginState(PluginState state) {
        s.setPluginState(android.webkit.WebSettings.PluginState.valueOf(state.name()));
    }

    public void setRenderPriority(RenderPriority priority) {
        s.setRenderPriority(android.webkit.WebSettings.RenderPriority.valueOf(priority.name()));
    }

    public void setSavePassword(boolean on) {
        s.setSavePassword(on);
    }

    public void setMixedContentMode(int mode) {
        s.setMixedContentMode(mode);
    }
}

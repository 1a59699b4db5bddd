/*
 * Prepares a WebView for the OAuth pages. configure installs a pass-through WebViewClient and a
 * chrome client that mirrors page titles into the activity title. It then sets zoom, JavaScript,
 * storage and no-cache options and builds an extended user agent. Finally it registers a new
 * JsBridge under the name biliInject and enables cookies. formatLocale and enableCookies are
 * helpers called only from configure. Interfaces added with addJavascriptInterface are visible to
 * pages loaded afterwards.
 */
package com.bilibili.lib.accountoauth.jsbridge

import android.annotation.SuppressLint
import android.app.Activity
import android.content.res.Resources
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import java.util.Locale
import java.util.Random

class WebViewSetup {

    private val tag = "JsBridgeConfigHelper"
    /**
     * Fallback user agent, used only when the WebView reports an empty one. Release, model and
     * build id are read when the object is created.
     */
    private val userAgent = "Mozilla/5.0 (Linux; Android ${Build.VERSION.RELEASE}; ${Build
            .MODEL} Build/${Build.ID}) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/51.0" +
            ".2704.103 Mobile Safari/537.36"

    /**
     * Examples: zh, Hans, CN gives "zh-Hans_CN", a locale with no script gives "en_US", and null
     * gives "". Below Lollipop the script is always treated as empty.
     */
    private fun formatLocale(locale: Locale?): String {
        if (locale == null) {
            return ""
        }

        val language = locale.language
        val script = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            locale.script
        } else {
            ""
        }
        val country = locale.country

        return if (TextUtils.isEmpty(script)) {
            "${language}_${country}"
        } else {
            "${language}-${script}_${country}"
        }
    }

    /**
     * Third-party cookies are enabled only from Lollipop on. CookieManager failures are logged and
     * otherwise ignored.
     */
    private fun enableCookies(view: WebView?) {
        if (view == null) return

        try {
            CookieManager.getInstance().setAcceptCookie(true)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                CookieManager.getInstance().setAcceptThirdPartyCookies(view, true)
            }
        } catch (error: Exception) {
            Log.e(tag, "CookieManager: ${error.message}")
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun configure(view: WebView?, activity: Activity) {
        if (view == null) return

        view.webViewClient = PlainWebViewClient()
        view.webChromeClient = TitleChromeClient(activity)

        /**
         * webSetting
         */
        val settings: WebSettings = view.settings
        settings.setSupportZoom(true)
        settings.builtInZoomControls = true
        settings.displayZoomControls = false
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.javaScriptEnabled = true
        settings.allowFileAccess = false
        settings.domStorageEnabled = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val darkMode = 0
            settings.forceDark = darkMode
        }

        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        settings.setDomStorageEnabled(true)
        settings.setDatabaseEnabled(true)
        // The path is the files directory path joined directly with the application context's
        // toString() text, then "/databases/".
        settings.setDatabasePath(view.context.filesDir.path + activity.applicationContext.toString() + "/databases/")

        // c_locale,设备语言，语言+地区 例：zh_CN
        // s_locale,系统语言，语言+地区 例：zh_CN
        var ua = settings.userAgentString
        ua = if (TextUtils.isEmpty(ua)) {
            this.userAgent
        } else {
            ua
        }
        // " Mobile" is appended only when the agent lacks it, so the string is never marked twice.
        ua = if (!ua.contains("Mobile")) "$ua Mobile" else ua

        // status_bar_height，设备状态栏的高度
        val density: Float = activity.applicationContext
                .resources.displayMetrics.density
        val sourceId: Int = activity.applicationContext
                .resources.getIdentifier("status_bar_height", "dimen", "android")
        val statusBarPixels = if (sourceId > 0) {
            activity.applicationContext.resources.getDimensionPixelSize(sourceId)
        } else {
            0
        }
        // Rounds pixels to dp: 72 px at density 3.0 gives 24 + 0.5, which truncates to 24. When
        // the dimen is not found, sh is 0.
        val statusHeight = (statusBarPixels / density + 0.5f).toInt()//像素转成dp

        //添加UA
        ua = settings.userAgentString +
                ua.replace(
                        "QQ",
                        ""
                ) +
                " os/android model/${Build.MODEL} build/8080310 osVer/${Build.VERSION
                        .RELEASE} sdkInt/${Build.VERSION.SDK_INT} network/1 mobi_app/UNKNOWN channel/master Buvid/UNKNOWN sessionID/${Random().nextBytes(ByteArray(
                        4)).toString()} innerVer/8080310 c_locale/${Resources
                        .getSystem().configuration.locale} s_locale/${formatLocale(Locale
                        .getDefault())} disable_rcmd/1 themeId/1 sh/${statusHeight}"
        // The final agent begins with the WebView's current string, directly followed by the
        // adjusted ua with every "QQ" removed, then the app fields and sh.
        settings.userAgentString = ua
        // These three interface names are removed from the view, so after configure biliInject is
        // the only name this method leaves registered.
        view.removeJavascriptInterface("searchBoxJavaBridge_")
        view.removeJavascriptInterface("accessibility")
        view.removeJavascriptInterface("accessibilityTraversal")

        /**
         * biliInject 注入jsbridge
         */
        val jsBridge = JsBridge(view, activity)
        // Each configure call creates a new JsBridge bound to this view and activity. Removing the
        // name first leaves only the newest instance registered.
        view.removeJavascriptInterface("biliInject")
        view.addJavascriptInterface(jsBridge, "biliInject")
        enableCookies(view)
    }

    /**
     * Both overloads defer to the base class, so links load inside this WebView instead of opening
     * another app.
     */
    class PlainWebViewClient internal constructor() : WebViewClient() {

        override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
        ): Boolean {
            return super.shouldOverrideUrlLoading(view, request)
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            return super.shouldOverrideUrlLoading(view, url)
        }
    }

    /**
     * Each received page title becomes the activity title.
     */
    class TitleChromeClient internal constructor(private val activity: Activity) : WebChromeClient() {

        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            activity.title = title
        }
    }
}

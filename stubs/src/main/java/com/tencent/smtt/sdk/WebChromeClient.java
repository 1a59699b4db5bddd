// Stand-in for the X5 chrome client of the maker's browser SDK: the callbacks that WebView hands on from Android's.
package com.tencent.smtt.sdk;

import android.graphics.Bitmap;
import android.net.Uri;

import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;

/** Unhandled by default, as in Android: the web view then shows its own dialogs. */
public class WebChromeClient {
    public void onReceivedTitle(WebView view, String title) {
    }

    /** None: the web view draws its own. */
    public Bitmap getDefaultVideoPoster() {
        return null;
    }

    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return false;
    }

    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return false;
    }

    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return false;
    }

    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        return false;
    }

    /** The file chooser of old web views: Android's calls it through {@link #onShowFileChooser}. */
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
    }

    /** Hands on to the old form, one file. */
    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // Returns true, unlike Android's default false; the callback is answered only by an
        // overriding openFileChooser.
        openFileChooser(uri -> filePathCallback.onReceiveValue(uri == null ? null : new Uri[]{uri}), fileChooserParams.acceptType, "");
        return true;
    }

    /** What the page asks to choose. */
    public static class FileChooserParams {
        final String acceptType;

        FileChooserParams(String acceptType) {
            this.acceptType = acceptType;
        }
    }
}

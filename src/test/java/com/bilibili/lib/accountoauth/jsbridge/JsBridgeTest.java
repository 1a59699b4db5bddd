package com.bilibili.lib.accountoauth.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.bilibili.lib.accountoauth.OAuthManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The bridge posts its callback and the container's finish to the main thread, so each test idles
 * the main looper before checking them.
 */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {
    @Test
    public void authorizeCodeFromPageIsSavedAndClosesTheContainer() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebView webView = new WebView(activity);
        // The bridge is never given this manager, yet the code it saves is read back through it.
        OAuthManager manager = new OAuthManager(activity, "client", activity.getPackageName());
        JsBridge bridge = new JsBridge(webView, activity);

        bridge.invokeNative("auth.authorizeCode", new JSONObject("{\"code\":\"c-42\"}"), "cb1");
        ShadowLooper.idleMainLooper();

        assertEquals("c-42", manager.getAuthCode());
        assertTrue(activity.isFinishing());
        assertEquals("javascript:try{window.biliInject.biliCallbackReceived('cb1','OK');}catch(error){console.error('biliInject:'+error.message);}",
                shadowOf(webView).getLastEvaluatedJavascript());
    }

    @Test
    public void badMethodAnswersErrorAndUnknownMethodAnswersOk() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebView webView = new WebView(activity);
        JsBridge bridge = new JsBridge(webView, activity);

        // A method without a dot is refused at once with a JSON error carrying 404. A namespaced
        // but unknown method returns null and still answers OK through its callbackId.
        String error = bridge.postMessage("{\"method\":\"nodot\",\"data\":{\"callbackId\":\"cb\"}}");
        assertEquals(404, new JSONObject(error).getInt("error_code"));

        assertNull(bridge.postMessage("{\"method\":\"global.other\",\"data\":{\"callbackId\":\"cb2\"}}"));
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("biliCallbackReceived('cb2','OK')"));
    }
}

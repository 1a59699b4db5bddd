package com.syrotro.gcloud.msdk.pelronix.webview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.syrotro.gcloud.msdk.api.webview.MSDKWebViewReqInfo;
import com.syrotro.gcloud.msdk.pelronix.core.MSDKPlatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewManagerTest {

    /** The webview plugin opens a page in the built-in browser, which loads it. */
    @Test
    public void openUrlShowsThePageInTheBuiltInBrowser() throws Exception {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        // Both platform calls come before openUrl; the browser is started from
        // MSDKPlatform.getActivity().
        MSDKPlatform.initialize(game);
        MSDKPlatform.registerMSDKLifeCycle(game);
        // extraJson is a JSON string inside JSON, hence the double escaping; its
        // MSDK_KEY_OBSERVER_ID of 4 must come out as an int extra.
        MSDKWebViewReqInfo request = new MSDKWebViewReqInfo("{\"url\":\"https://example.invalid/notice\",\"screenType\":3,"
                + "\"extraJson\":\"{\\\"MSDK_KEY_OBSERVER_ID\\\":4}\"}");

        WebViewManager.getInstance().openUrl("seq-1", request, new WebViewConfiguration());

        Intent intent = shadowOf(MSDKPlatform.getActivity()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(4, intent.getIntExtra(WebViewManager.EXTRA_KEY_OBSERVER_ID, -1));
        // Robolectric does not launch started activities, so the browser is built from the
        // recorded intent.
        WebViewActivity browser = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // The WebView is expected to be the first child of the content view.
        WebView page = (WebView) ((ViewGroup) browser.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://example.invalid/notice", shadowOf(page).getLastLoadedUrl());
    }
}

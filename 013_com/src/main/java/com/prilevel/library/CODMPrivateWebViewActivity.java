/*
 * Shows a legal document whose URL arrives in the "webUrl" extra from the consent screen. The
 * WebView is set up with JavaScript, DOM storage, databases, caching and mixed content. The
 * hardware Back key walks the page history, and the button closes the screen to return to the
 * caller.
 */
package com.prilevel.library;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

public class CODMPrivateWebViewActivity extends Activity implements View.OnClickListener {

    private static final PreferencesUtilsLibrary mPreferencesUtil = new PreferencesUtilsLibrary();
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_codmprivate_web_view);

        Button button = (Button) findViewById(R.id.codm_private_back_game_btn);
        button.setOnClickListener(this);

        mPreferencesUtil.SetFullScreen(this);
        webView = (WebView)findViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();

        settings.setSupportZoom(true);
        settings.setUseWideViewPort(true);
        settings.setJavaScriptEnabled(true);

        settings.setDomStorageEnabled(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        settings.setLoadWithOverviewMode(true);
        settings.setAllowFileAccess(false);

        settings.setAppCacheEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setGeolocationEnabled(true);
        settings.setDatabaseEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW );
        }

        Bundle bundle = getIntent().getExtras();
        // With no extras the WebView stays empty and no page is loaded.
        if(bundle == null){return;}
        String webUrl = bundle.getString("webUrl","");
        webView.loadUrl(webUrl);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the WebView history first; only when there is no earlier page does it
        // fall through and close the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && this.webView.canGoBack()) {
            this.webView.goBack();
            return true;
        }
        else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The button finishes only this activity, returning to the consent screen below it.
        if(id == R.id.codm_private_back_game_btn) {
            finish();
        }
    }
}

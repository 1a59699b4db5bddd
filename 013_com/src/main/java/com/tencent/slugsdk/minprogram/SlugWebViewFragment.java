/*
 * Hosts one mini-program page in a web view inside a fragment. init builds the view tree and
 * clients and starts the first load, and onCreateView hands that prebuilt tree to the fragment
 * manager and registers a local broadcast receiver. webViewLoadPage normalizes the URL, arms a
 * one-minute load timeout and reports one visit event. onResume, onPause and activity broadcasts
 * drive page and app lifecycle callbacks into page JavaScript; all except orientation changes run
 * only while this fragment is the activity's top fragment, unless computedTopFragmentLogic is
 * called with forceInvoke. Visible time accumulates in pageStayTime and replacePageStayTime.
 */
package com.tencent.slugsdk.minprogram;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.slugsdk.config.SlugConfig;
import com.tencent.slugsdk.util.SlugLog;
import com.tencent.slugsdk.util.SlugUtil;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SlugWebViewFragment extends Fragment {
  private static final String TAG = "SlugWebViewFragmentSlugWebViewFragment";
  private SlugWebView webView;
  private SlugWebChromeClient chromeClient;
  private SlugWebViewClient viewClient;
  private String pageUrl;
  private SlugMiniProgramActivity activity;
  private RelativeLayout webviewWrap;

  private LocalBroadcastManager localBroadcastManager;
  private LocalReceiver localReceiver;

  /**
   * Uptime in milliseconds when the page last became visible, or 0 while it is hidden; a hide adds
   * the elapsed span to both stay counters and resets this to 0.
   */
  public long pageShowStartTime = 0;
  public long pageStayTime = 0;
  /**
   * Accumulated by the same hide step as pageStayTime, so both grow by identical amounts here.
   */
  public long replacePageStayTime = 0;
  public boolean isReplacePage = false;
  /**
   * Read by init and by webViewLoadPage, so it must be set before init; true expects https URLs
   * and adds a back button, false loads local files.
   */
  public boolean isCDNPage = false;
  /**
   * Set after the first visit report, so each fragment reports at most one visit.
   */
  private boolean reportVistedPage = false;

  /**
   * Load timeout of 60,000 ms.
   */
  private final static int TIMEOUT = 1000 * 60;
  /**
   * Holds the pending load-timeout callback for the current load.
   */
  private Handler handler;

  public SlugWebViewFragment() {}

  /**
   * Must run before the fragment's view is created, because onCreateView returns the wrapper built
   * here and the receiver registration uses the activity stored here.
   */
  public void init(SlugMiniProgramActivity activity, String pageUrl) {
    this.activity = activity;
    this.pageUrl = pageUrl;
    webviewWrap = new RelativeLayout(activity);
    RelativeLayout.LayoutParams webviewWrapLayout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    webviewWrap.setLayoutParams(webviewWrapLayout);
    webView = new SlugWebView(activity);
    if (SlugConfig.getInstance() != null) {
      webView.setBackgroundColor(SlugConfig.getInstance().getBackgroundColor());
    }

    chromeClient = new SlugWebChromeClient(this.activity, this.webView, this);
    // The client receives isCDNPage's value at this moment, so a later change to the field does
    // not reach it.
    viewClient = new SlugWebViewClient(this.activity, isCDNPage) {
      @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // the page has loaded: its load timeout no longer applies
        SlugUtil.removeHandler(handler);
      }
    };
    webView.setWebChromeClient(chromeClient);
    webView.setWebViewClient(viewClient);

    webviewWrap.addView(webView, SlugUtil.getLayoutParams(activity));
    
    if (isCDNPage) {
      RelativeLayout.LayoutParams backButtonLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      backButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
      backButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
      BackButton backButton = new BackButton(activity, new BackButton.Callback() {
          @Override
          public void onClick(View view) {
              try {
                  SlugLog.i(TAG,"start BackButton onClick");
                  // Goes back in the web view's history first; only when there is none does it ask
                  // the activity to go back one page.
                  if (webView != null && webView.canGoBack()) {
                      SlugLog.i(TAG,"webView go back");
                      webView.goBack();
                  } else {
                      SlugLog.i(TAG,"webView close");
                      activity.pageGoBack(1);
                  }
              } catch (Exception e) {
                  SlugLog.e(TAG,e);
              }
          }
      });
      webviewWrap.addView(backButton, backButtonLayoutParams);
    }

    // With an empty URL the view stays blank until webViewLoadPage is called.
    if (SlugUtil.strNotEmpty(this.pageUrl)) {
      webViewLoadPage(this.pageUrl);
    }
  }

  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  /**
   * Returns the wrapper built in init instead of inflating a layout, so without init it returns
   * null; the receiver registered here is unregistered in onDestroy.
   */
  @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    try {
      SlugLog.i(TAG, "start onCreateView,pageUrl:"+ this.pageUrl +";isCDNPage:" + this.isCDNPage);
      attachBroadCastReceiver();

      return this.webviewWrap;
    }catch (Exception e){
      SlugLog.e(TAG, e);
      return null;
    }
  }

  public void computedTopFragmentLogic(boolean isHide){
    try {
      SlugLog.i(TAG, "start computedTopFragmentLogic");
      computedTopFragmentLogic(isHide,false);
    }catch (Exception e){
      SlugLog.e(TAG, e);
    }
  }
  /**
   * Example: shown at uptime 1000 and hidden at 4000, both stay counters grow by 3000; a show only
   * records the start time.
   */
  public void computedTopFragmentLogic(boolean isHide,boolean forceInvoke){
    try {
      SlugLog.i(TAG, "start computedTopFragmentLogic force:"+forceInvoke);
      if(isTopWebView()||forceInvoke) {
        SlugLog.i(TAG, "start computedTopFragmentLogic is top fragment");
        if (isHide) {
          // A hide with no recorded show start adds nothing, so a hide that was not preceded by a
          // show leaves the counters unchanged.
          if (this.pageShowStartTime != 0) {
            pageStayTime = pageStayTime + SystemClock.uptimeMillis() - this.pageShowStartTime;
            replacePageStayTime = replacePageStayTime + SystemClock.uptimeMillis() - this.pageShowStartTime;
            // Resetting to 0 keeps a repeated hide from counting the same span twice.
            pageShowStartTime = 0;
            SlugLog.i(TAG, "computed stayTime:"+pageStayTime +";replacePageStayTime:"+replacePageStayTime);
          }
          onPageHideFn();
        } else {
          pageShowStartTime = SystemClock.uptimeMillis();
          SlugLog.i(TAG,"computed pageShowStartTime:"+pageShowStartTime);
          onPageShowFn(forceInvoke);
        }
      }else{
        SlugLog.i(TAG, "start computedTopFragmentLogic not top fragment");
      }
    }catch (Exception e){
      SlugLog.e(TAG, e);
    }
  }

  /**
   * Becoming visible starts timing and may run the page-show callback.
   */
  public void onResume() {
    try {
      super.onResume();
      SlugLog.i(TAG,"start fragment onResume");
      computedTopFragmentLogic(false);
    }catch (Exception e){
      SlugLog.e(TAG, e);
    }
  }

  /**
   * Going out of view stops timing and may run the page-hide callback.
   */
  public void onPause() {
    try {
      super.onPause();
      SlugLog.i(TAG,"start fragment onPause");
      computedTopFragmentLogic(true);
    }catch (Exception e){
      SlugLog.e(TAG, e);
    }
  }

  /**
   * Releases the web view, the pending load timeout, the broadcast receiver and the back button's
   * static handler; the null checks skip whatever this fragment never created.
   */
  public void onDestroy() {
    try {
      SlugLog.i(TAG, "start onDestroy");
      super.onDestroy();
      if (webView != null){
        webView.destroy();
      }

      if (this.handler != null) {
        SlugUtil.removeHandler(this.handler);
      }

      if (localBroadcastManager != null && localReceiver != null) {
        localBroadcastManager.unregisterReceiver(this.localReceiver);
      }

      if (BackButton.backButtonHandler != null){
        SlugUtil.removeHandler(BackButton.backButtonHandler);
      }
    }catch (Exception e){
      SlugLog.e(TAG, e);
    }
  }

  public void onDetach() {
    try {
      SlugLog.i(TAG, "start onDetach");
      super.onDetach();
    }catch (Exception e){
      SlugLog.e(TAG, e);
    }
  }

  public void webViewLoadPage(String url){
    try {
      SlugLog.i(TAG,"start webViewLoadPage url:"+url);
      if (SlugUtil.strIsEmpty(url)) {
        SlugLog.i(TAG, "url is empty, url:" + url);
        return;
      }

      String urlLower = url.toLowerCase();
      if (!isCDNPage) {
        if (!urlLower.startsWith("file:")) {
          url = "file://" + url;
        }

        // ".html" anywhere counts, so "a.html?x=1" is left as it is.
        if (urlLower.indexOf(".html") == -1) {
          url = url + ".html";
        }
      } else if (!urlLower.startsWith("https")) {
        SlugLog.i(TAG, "url is error, url:" + url);
        return;
      }

      // Stored before loading so getPagePath works on the normalized URL.
      this.pageUrl = url;
      if (this.webView != null) {
        this.webView.loadUrl(url);
      }else{
        SlugLog.e(TAG,"webViewLoadPage webView is null");
      }

      // A new load replaces the earlier load's timeout; the load's finish or onDestroy removes it.
      SlugUtil.removeHandler(this.handler);
      this.handler = new Handler();
      this.handler.postDelayed(new Runnable() {
        @Override
        public void run() {
          // When the minute expires without a finished load, an error dialog with a fixed timeout
          // message is shown.
          LoadingView.showErrorDialog("加载超时");
        }
      }, (long)TIMEOUT);
      //report visit
      try {
        // These early returns skip only the report; the load and its timeout are already under
        // way.
        if(url.indexOf("about:blank")>-1){
          SlugLog.i(TAG,"about:blank page");
          return;
        }
        if(reportVistedPage) {
          SlugLog.i(TAG,"had reported visit page");
          return;
        }
        SlugLog.i(TAG,"start report visit page url");
        // Starts visible-time tracking from the first load.
        pageShowStartTime = SystemClock.uptimeMillis();
        List<SlugWebViewFragment> webViewFragmentList = activity.getValidFragments();
        String lastPage = "";
        // prev_page is the path of the entry just before the last one in the activity's valid
        // fragment list; it stays empty when the list has one entry.
        if (webViewFragmentList.size() > 1) {
          lastPage = webViewFragmentList.get(webViewFragmentList.size() - 2).getPagePath();
        }
        JSONObject logData = new JSONObject();
        JSONArray data = new JSONArray();

        logData.put("appid", activity.miniProgramAppid);
        logData.put("event", "visit_page");
        // Unix time in seconds.
        logData.put("time", System.currentTimeMillis() / 1000L);
        logData.put("path", getPagePath());
        logData.put("prev_page", lastPage);
        data.put(0, logData);

        MinProgramReport.report(data, activity);
        // Set only after report returns without an exception, so a failed report is tried again on
        // the next load.
        this.reportVistedPage = true;
      }catch (Exception e){
        SlugLog.e(TAG, e);
      }
    }catch (Exception e){
      SlugLog.e(TAG, e);
    }
  }

  public String getPagePath(){
    String path = "/";
    try {
      SlugLog.i(TAG, "start getPagePath");
      String appDir = MinProgramConfig.localminiprogramDir + File.separator + activity.miniProgramAppid;
      if (SlugUtil.strNotEmpty(this.pageUrl)) {
        if (isCDNPage) {
          if (this.pageUrl.toLowerCase().startsWith("https")) {
            return this.pageUrl;
          }else{
            SlugLog.e(TAG, "error page url:" + pageUrl);
			return "error cdn page url "+pageUrl;
          }
        }else if (this.pageUrl.indexOf(appDir) == -1) {
          SlugLog.e(TAG, "error page url:" + pageUrl);
		  return "error page url "+pageUrl;
        } else {
          // Cuts after the first occurrence of the appid in the URL.
          int index = pageUrl.indexOf(activity.miniProgramAppid)+activity.miniProgramAppid.length();
			
          if (pageUrl.indexOf("?") > -1) {
            path = pageUrl.substring(index, pageUrl.indexOf("?"));
          } else {
            path = pageUrl.substring(index);
          }

          SlugLog.i(TAG, "path:" + path);
        }
      }

    }catch (Exception e){
      SlugLog.e(TAG, e);
    }
    return path;
  }

  public SlugWebView getWebView(){
    try {
      SlugLog.i(TAG,"start getWebView");
      return this.webView;
    }catch (Exception e){
      SlugLog.e(TAG, e);
    }
    return null;
  }

  public SlugWebChromeClient getChromeClient(){
    try {
      SlugLog.i(TAG,"start getChromeClient");
      return this.chromeClient;
    }catch (Exception e){
      SlugLog.e(TAG, e);
    }
    return null;
  }

  public SlugWebViewClient getWebViewClient(){
    try {
      SlugLog.i(TAG,"start getWebViewClient");
      return this.viewClient;
    }catch (Exception e){
      SlugLog.e(TAG, e);
    }
    return null;
  }

  /**
   * Listens for the same action string that onReceive checks.
   */
  private void attachBroadCastReceiver() {
    try {
      SlugLog.i(TAG,"start attachBroadCastReceiver");
      localBroadcastManager = LocalBroadcastManager.getInstance(activity);
      localReceiver = new LocalReceiver();
      IntentFilter intentFilter = new IntentFilter("broadcast.local.action");
      localBroadcastManager.registerReceiver(localReceiver, intentFilter);
    }catch (Exception e){
      SlugLog.e(TAG, e);
    }
  }

  private class LocalReceiver extends BroadcastReceiver {
    public LocalReceiver() {
    }

    /**
     * Each fragment's receiver hears every broadcast with this action, so it compares
     * curActivityName with its own activity's toString() and ignores broadcasts sent for other
     * activities.
     */
    public void onReceive(Context context, Intent intent) {
      try {
        SlugLog.i(TAG, "start LocalReceiver onReceive");
        if (intent.getAction().equals("broadcast.local.action")) {
          String intentActivity = intent.getStringExtra("curActivityName");
          SlugLog.i(TAG, "LocalReceiver curactivity:" + activity.toString() + ";intent activity:" + intentActivity);
          if (intentActivity.equals(activity.toString())) {
            String lifecycle = intent.getStringExtra("lifecycle");
            String params = intent.getStringExtra("params");
            SlugLog.i(TAG, "LocalReceiver lifecycle:" + lifecycle);
            switch (lifecycle) {
              case "onPageShow":
                SlugLog.i(TAG, "isTopWebView:" + isTopWebView() + ";onPageShowCallbackId: " + webView.onPageShowCallbackId);
                // Passes false, so the page-show script runs only when this fragment is on top.
                onPageShowFn(false);
                break;
              case "onAppShow":
              case "onRestart":
                SlugLog.i(TAG, "isTopWebView:" + isTopWebView() + ";onAppShowCallbackId: " + webView.onAppShowCallbackId);
                if (isTopWebView() && SlugUtil.strNotEmpty(webView.onAppShowCallbackId)) {
                  // The script calls the page's registered callback only when
                  // customBrowserInterface and that id exist, so an unregistered id does nothing;
                  // the returned value is ignored.
                  webView.evaluateJavascript("javascript:;if(customBrowserInterface && customBrowserInterface.callbackIds && customBrowserInterface.callbackIds['" + webView.onAppShowCallbackId + "']){customBrowserInterface.callbackIds['" + webView.onAppShowCallbackId + "']();}", new ValueCallback<String>() {
                    public void onReceiveValue(String value) {
                    }
                  });
                }
                break;
              // This app-level pause runs the app-hide callback, separate from the fragment's own
              // onPause, which runs the page-hide callback.
              case "onPause":
                if (isTopWebView() && SlugUtil.strNotEmpty(webView.onAppHideCallbackId)) {
                  webView.evaluateJavascript("javascript:;if(customBrowserInterface && customBrowserInterface.callbackIds && customBrowserInterface.callbackIds['" + webView.onAppHideCallbackId + "']){customBrowserInterface.callbackIds['" + webView.onAppHideCallbackId + "']();}", new ValueCallback<String>() {
                    public void onReceiveValue(String value) {
                    }
                  });
                }
                break;
              case "onAppLaunch":
                SlugLog.i(TAG, "onAppLaunch callback:" + webView.onAppLaunchCallbackId);
                if (isTopWebView() && SlugUtil.strNotEmpty(webView.onAppLaunchCallbackId)) {
                  webView.evaluateJavascript("javascript:;if(customBrowserInterface && customBrowserInterface.callbackIds && customBrowserInterface.callbackIds['" + webView.onAppLaunchCallbackId + "']){customBrowserInterface.callbackIds['" + webView.onAppLaunchCallbackId + "']();}", new ValueCallback<String>() {
                    public void onReceiveValue(String value) {
                    }
                  });
                }
                break;
              case "onOrientationChanged":
                if (SlugUtil.strNotEmpty(params)) {
                  // params must be an integer string; anything else throws and is logged by the
                  // catch below.
                  chromeClient.onOrientationChanged(Integer.parseInt(params));
                }
                break;
              default:
            }
          }
        }
      }catch (Exception e){
        SlugLog.e(TAG, e);
      }
    }
  }
  /**
   * forceInvoke lets a caller run the page-show script even when this fragment is not on top.
   */
  private void onPageShowFn(boolean forceInvoke){
    try {
      SlugLog.i(TAG,"start onPageShowFn");
      if(forceInvoke || isTopWebView()) {
        if (SlugUtil.strNotEmpty(webView.onPageShowCallbackId)) {
          webView.evaluateJavascript("javascript:;if(customBrowserInterface && customBrowserInterface.callbackIds && customBrowserInterface.callbackIds['" + webView.onPageShowCallbackId + "']){customBrowserInterface.callbackIds['" + webView.onPageShowCallbackId + "']();}", new ValueCallback<String>() {
            public void onReceiveValue(String value) {

            }
          });
        }
      }
    }catch (Exception e){
      SlugLog.e(TAG, e);
    }
  }
  /**
   * Has no force parameter, so a forced hide of a non-top fragment still skips its page-hide
   * script.
   */
  private void onPageHideFn(){
    try {
      SlugLog.i(TAG,"start onPageHideFn");
      if(isTopWebView()) {
        if (SlugUtil.strNotEmpty(webView.onPageHideCallbackId)) {
          webView.evaluateJavascript("javascript:;if(customBrowserInterface && customBrowserInterface.callbackIds && customBrowserInterface.callbackIds['" + webView.onPageHideCallbackId + "']){customBrowserInterface.callbackIds['" + webView.onPageHideCallbackId + "']();}", new ValueCallback<String>() {
            public void onReceiveValue(String value) {}
          });
        }
      }
    }catch (Exception e){
      SlugLog.e(TAG, e);
    }
  }
  /**
   * Compares the activity's top fragment's web view with this fragment's own; any exception gives
   * false.
   */
  public boolean isTopWebView(){
    try {
      SlugLog.i(TAG,"start isTopWebView");
      SlugWebViewFragment topFragment = activity.getTopFragment();
      return topFragment != null ? topFragment.getWebView().equals(webView) : false;
    } catch (Exception e){
      SlugLog.e(TAG, e);
    }
    return false;
  }
}

/*
 * Runs a mini program inside a full-screen activity. The launch URL's authority is the appid and
 * its path picks the page. onCreate builds a root layout holding a fragment container, a loading
 * indicator, a menu/close button and a dialog. It opens a page from a previously unpacked package,
 * then asks the server on a background thread whether the package is offline, outdated or current;
 * an update is downloaded, unzipped and reloaded into the first fragment. Pages are fragments read
 * back from the FragmentManager as a bottom-to-top stack. pageGoBack, reloadMinProgram and
 * onDestroy remove pages from it and batch leave_page reports with computed stay durations.
 */
package com.tencent.slugsdk.minprogram;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.ContextMenu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tencent.slugsdk.config.SlugConfig;
import com.tencent.slugsdk.util.SlugDevice;
import com.tencent.slugsdk.util.SlugException;
import com.tencent.slugsdk.util.SlugLog;
import com.tencent.slugsdk.util.SlugNetWork;
import com.tencent.slugsdk.util.SlugNotchScreen;
import com.tencent.slugsdk.util.SlugUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;
import java.util.zip.ZipInputStream;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 小程序容器Activity
 */

public class SlugMiniProgramActivity extends FragmentActivity {
    private static final String TAG = "SlugMiniProgramActivitySlugMiniProgramActivity";
    private RelativeLayout miniProgramWrapLayout;
    private RelativeLayout fragmentWrapLayout;
    /**
     * Bottom page of the stack, built once in onCreate. reloadMinProgram and the post-update
     * reload load new URLs into it rather than adding another fragment.
     */
    private SlugWebViewFragment firstFragment;
    private MenuCloseButton menuCloseButton;
    /**
     * Created lazily on the first menu click and added over the whole root layout; later clicks
     * only call show() on the same instance.
     */
    private MinProgramMenuPanel menuPanel;
    /**
     * Attached to the root layout in onCreate. The background request and download callbacks reach
     * it through runOnUiThread, so it must exist before getMiniProgramInfo runs.
     */
    public MinProgramDialog dialog;
    /**
     * Guards initSlugConfig so SlugConfig is built only once per activity instance, although
     * onConfigurationChanged calls initSlugConfig again on each rotation.
     */
    private boolean initedConfig = false;
    /**
     * Lets the anonymous callbacks below refer to the activity without qualifying this.
     */
    private SlugMiniProgramActivity activity = this;
    private String homePage;//进入小程序原始url
    /**
     * Authority of homePage, checked against lowercase letters and digits. It names the local
     * package directory, keys the stored record and is sent in every report.
     */
    public String miniProgramAppid;
    /**
     * Path part of homePage. Empty or "/" selects the entry page named in the package config; any
     * other value is taken as a page file inside the package directory.
     */
    private String miniProgramPagePath;
    /**
     * Either empty or "?" followed by one URL-encoded string. It is appended to the file URL of
     * the first page, both in onCreate and after an update.
     */
    private String miniProgramParams = "";
    /**
     * Parsed package config. The download callback writes it off the main thread and then reads it
     * inside runOnUiThread when it applies the style and entry page.
     */
    public JSONObject configJson;
    /**
     * Set once in onCreate from whether the appid directory exists. When it is false, any failure
     * to get info, download or parse shows an alert that closes the activity; when it is true,
     * those failures are only logged and the old pages stay.
     */
    private boolean hasLocalZipFile = false;

    /**
     * The keys below name fields of the per-appid record read and written through MinProgramUtil.
     * saveLocalProgramInfo writes time and count on each call and writes version only after a
     * successful download.
     */
    private final String FIELD_VERSION = "version";//小程序的版本号
    private final String FIELD_TIME = "time";//下载小程序的时间
    private final String FIELD_COUNT = "count"; //计数，统计数量
    private final String SCHEME_FILE = "file://";//file协议
    /**
     * Set from the server's version field just before downloadMiniProgramZip;
     * saveLocalProgramInfo(true) stores it once the new package parses.
     */
    private String curProgramVersion = "";

    public JSONObject curProgramGlobalData = new JSONObject();
    /**
     * Summed from each removed page's stay in the uptime milliseconds of the fragments' timers,
     * always using the plain stay rather than the replace stay. onDestroy reports the total.
     */
    private long miniprogramStayTime = 0;// 小程序总停留多长时间

    /**
     * Each numbered step below depends on the earlier ones. The layout must exist before the
     * dialog and the button are used, SlugConfig before its extras are applied, and the appid and
     * path before the local package is resolved, the first fragment is added and the update check
     * starts.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @SuppressLint("ResourceType")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Any exception that escapes the inner try blocks reaches the outer catch, which logs it
        // and finishes the activity.
        try {
            SlugLog.i(TAG, "onCreate fn");

            //1.获取 homePage
            Intent intent = getIntent();
            if (intent == null) {
                SlugLog.e(TAG, "onCreate: intent is null");
                finish();
                return;
            }
            // The intent extra wins. The value saved by onSaveInstanceState is used only when the
            // intent carries no url, as when the activity is recreated.
            homePage = intent.getStringExtra("url");
            if (homePage == null && savedInstanceState != null) {
                homePage = savedInstanceState.getString("url");
            }

            // With no URL there is no appid to load, so the activity closes before any layout is
            // built.
            if (SlugUtil.strIsEmpty(homePage)) {
                SlugLog.e(TAG, "homePage is null");
                activity.finish();
                return;
            }
            SlugLog.i(TAG, "homePage:" + homePage);

            // Decides whether SlugConfig is filled from intent extras in step 4 and whether the
            // page parameters come from openPageInitParams or from the URL's own query.
            boolean openIngame = intent.getBooleanExtra("openIngame", false);// 是否页面初始化界面

            // 2.画布 Activity初始化，包括菜单，navbar部分，小程序页面全放进fragment
            try {
                SlugLog.i(TAG, "start SlugMiniProgramActivity loading openIngame:" + openIngame);
                //小程序主画布
                miniProgramWrapLayout = new RelativeLayout(this);
                // A single MATCH_PARENT params object is shared by the fragment container and the
                // content view, so both fill the screen.
                RelativeLayout.LayoutParams miniProgramWrapLayoutParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Fixed IDs let the fragment transaction find the container by ID
                // (ID_FRAGMENT_WRAP) when the first fragment is added.
                miniProgramWrapLayout.setId(MinProgramConfig.ID_MINIPROGRAM_WRAP);
                //fragment画布
                fragmentWrapLayout = new RelativeLayout(this);
                fragmentWrapLayout.setId(MinProgramConfig.ID_FRAGMENT_WRAP);
                // The fragment container is added first, so the loading view, the menu button, the
                // dialog and the menu panel added later are drawn above the pages.
                miniProgramWrapLayout.addView(fragmentWrapLayout, miniProgramWrapLayoutParams);
                //启动缓冲页面
                LoadingView loadingView = new LoadingView(activity);
                RelativeLayout.LayoutParams loadingViewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                //缓冲页面大小
                loadingViewParams.width = SlugUtil.densityPx(activity, 60);
                // The loading indicator is a 60dp square centred in the root, converted to pixels
                // for the screen density.
                loadingViewParams.height = SlugUtil.densityPx(activity, 60);
                loadingViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                miniProgramWrapLayout.addView(loadingView, loadingViewParams);
                // Started as a static indicator. The server-check callbacks cancel it on the main
                // thread when the current or offline result arrives.
                LoadingView.start();

                //Activity设置布局样式
                setContentView(miniProgramWrapLayout, miniProgramWrapLayoutParams);
                // Applied after setContentView so the window already holds the root layout when
                // full-screen flags are set.
                SlugUtil.setSystemUiFullScreen(activity);
                //增加菜单关闭按钮
                addMenuCloseButton();
                // 增加彈窗
                dialog = new MinProgramDialog(activity, miniProgramWrapLayout);
            } catch (Exception e) {
                // A layout failure is only logged. Later steps then run with some views null, and
                // each of them catches its own exception.
                SlugLog.e(TAG, e);
            }

            // 3.SlugConfig 初始化
            try {
                // Must run before getInstance below; if it throws, getInstance may return null and
                // steps 4 and 5 are skipped.
                initSlugConfig();
            } catch (Exception e) {
                SlugLog.e(TAG, e.getMessage());
            }
            // Null here skips the extras and the orientation setup, but the appid parsing and page
            // loading below still run.
            SlugConfig slugConfig = SlugConfig.getInstance();

            // 4.SlugConfig 对应 messgae 数据赋值
            if (slugConfig != null && openIngame) {
                // Stored in static MinProgramConfig fields so that step 6 and reloadMinProgram
                // read them later without the intent.
                MinProgramConfig.openPageInitParams = intent.getStringExtra("openPageInitParams");
                MinProgramConfig.msdkLoginInfo = intent.getStringExtra("msdkLoginInfo");
                slugConfig.setQqAppId(intent.getStringExtra("qqAppid"));
                slugConfig.setWxAppId(intent.getStringExtra("wxAppid"));
                slugConfig.setInitedService(intent.getBooleanExtra("initedService", false));
                slugConfig.setOpenId(intent.getStringExtra("openid"));
                slugConfig.setLoginPlatformType(intent.getIntExtra("platform", 0));

                //支持动态配置, 优先读取
                final Uri uri = Uri.parse(homePage);
                // A numeric ingameorient query parameter in the URL overrides the
                // supportedOrientations extra, and 3 (auto) is the default. A non-numeric value
                // makes parseInt throw, and the outer catch finishes the activity.
                String ingameorient = uri.getQueryParameter("ingameorient");
                slugConfig.setDefaultOrientation(SlugUtil.strNotEmpty(ingameorient) ? Integer.parseInt(ingameorient) : intent.getIntExtra("supportedOrientations", 3));


                // webview背景色
                try {
                    // A non-empty hex string sets the page background; anything that fails to
                    // convert is logged and leaves the colour as it was.
                    String bgStr = intent.getStringExtra("webviewBackground");
                    if (SlugUtil.strNotEmpty(bgStr)) {
                        SlugLog.i(TAG, "webviewBackground:" + bgStr);
                        slugConfig.setBackgroundColor(SlugUtil.HextoColor(bgStr));
                    } else {
                        SlugLog.i(TAG, "use default webviewBackground");
                        slugConfig.setBackgroundColor(slugConfig.getDefaultBackgroundColor());
                    }
                }catch (Exception e){SlugLog.e(TAG, e);}


                SlugLog.i(TAG, "USE_VIDEO_SDK, videoStdFrom:" + intent.getStringExtra("videoStdFrom"));
                // The video key, platform and source extras are copied as they are; a missing
                // string extra is stored as null.
                slugConfig.setVideoKey(intent.getStringExtra("videoAppKey"));
                slugConfig.setVideoPlatForm(intent.getIntExtra("videoPlatForm", 0));
                slugConfig.setVideoStdForm(intent.getStringExtra("videoStdFrom"));

                // Records which activity finish() should return to and whether it should, read
                // back from SlugConfig on close.
                initJumpClass(intent.getStringExtra("className"),intent.getBooleanExtra("finishShouldSendMsgToGame",false));

                // Only the keep-screen-on flag is inside this try, so a failure there does not
                // stop the WebView directory setup that follows.
                try {
                    //保持屏幕常亮
                    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                } catch (Exception e) {
                    SlugLog.e(TAG, e);
                }

                //WebView多进程下设置文件目录
                setWebviewDataDirectory();

            } else {
                // Logged together with openIngame because either condition can send control here.
                SlugLog.i(TAG, "instance is null ? , openIngame:" + openIngame);
            }

            // 5.orient 屏幕方向赋值，注意区分场景
            if (slugConfig != null) {
                // Applies the default orientation from SlugConfig first; a deviceOrientation in
                // the package config may override it once the package is parsed.
                intiOrientation(slugConfig.getDefaultOrientation() + "");

            }


            // 6.解析路径, path，params等
            final Uri uri = Uri.parse(homePage);
            miniProgramAppid = uri.getAuthority();

            // abc123 passes the check; Abc or a-b fails and the method returns with the loading
            // view still shown. A URL without an authority gives null here, Pattern.matches
            // throws, and the outer catch finishes the activity.
            if (!Pattern.matches("^[0-9a-z]+$", miniProgramAppid)) {
                SlugLog.e(TAG, "appId 错误，appId：" + miniProgramAppid);
                return;
            }
            // In the example above the path is /pages/home; a URL ending at the authority gives an
            // empty path, which later selects the entry page.
            miniProgramPagePath = uri.getPath();// path

            SlugLog.i(TAG, "appid: " + miniProgramAppid + ",path：" + miniProgramPagePath);

            // The whole parameter string is encoded as one token, so a query a=1&b=2 becomes
            // ?a%3D1%26b%3D2 and reaches the page as a single encoded value rather than separate
            // fields.
            if (openIngame) {
                if (SlugUtil.strNotEmpty(MinProgramConfig.openPageInitParams)) {
                    miniProgramParams = "?" + URLEncoder.encode(MinProgramConfig.openPageInitParams, "Utf-8");
                }
                SlugLog.i(TAG, "openIngame miniProgramParams:" + miniProgramParams); //合作方openPageInitParams
            } else {
                if (SlugUtil.strNotEmpty(uri.getQuery())) {
                    miniProgramParams = "?" + URLEncoder.encode(uri.getQuery(), "Utf-8");
                    SlugLog.i(TAG, "miniProgramParams:" + miniProgramParams);// 其他地方分享进去的参数
                }

            }

            SlugLog.i(TAG, "msdkLoginInfo is empty:" + SlugUtil.strIsEmpty(MinProgramConfig.msdkLoginInfo));// 合作方msdkLoginInfo
            SlugLog.i(TAG, "openPageInitParams:" + MinProgramConfig.openPageInitParams); // 合作方openPageInitParams

            // 7.读取本地存储，解析第一个url是第一个有效页面
            //获取本地解压小程序存放地址
            MinProgramConfig.localminiprogramDir = SlugUtil.getLocalDownLoadFilePath(this) + "miniprogramZip";
            // Every package lives in its own appid folder under the shared miniprogramZip
            // directory; reloadMinProgram and downloadMiniProgramZip build the same path.
            final String curMiniProgramDir = MinProgramConfig.localminiprogramDir + File.separator + miniProgramAppid;

            // 本地之前存在着appid的压缩包标志
            hasLocalZipFile = new File(curMiniProgramDir).exists();
            // Any existing folder counts, whatever it contains; the config parse below decides
            // whether it can be used.
            SlugLog.i(TAG, "hasLocalZipFile:" + hasLocalZipFile);
            // The first fragment opens about:blank when there is no usable local package, and
            // waits for a download to load a real page.
            String fragmentTempUrl = "about:blank";

            if (hasLocalZipFile) {
                // 直接parse json信息，录入小程序初始化信息
                configJson = MinProgramUtil.parseConfig(activity, miniProgramAppid);
                // A null config means the package folder could not be read.
                if (configJson != null) {
                    SlugLog.i(TAG, "miniProgramPagePath:" + miniProgramPagePath);
                    setNavigatorStyle(configJson);

                    // A missing key gives an empty string, which keeps the orientation already
                    // applied in step 5.
                    String deviceOrientation = configJson.has("deviceOrientation") ? (configJson.getString("deviceOrientation")) : "";

                    if (SlugUtil.strNotEmpty(deviceOrientation)) {
                        intiOrientation(deviceOrientation);
                    }
                    // 解析view layer 本地存放地址
                    String localViewLayerPath = curMiniProgramDir;
                    // With entry index and an empty path the file is <dir>/index.html; with path
                    // /pages/a it is <dir>/pages/a, and the next check adds .html. A path already
                    // containing .html anywhere is kept as it is.
                    if (miniProgramPagePath.isEmpty() || miniProgramPagePath.equals("/")) {
                        localViewLayerPath += File.separator + configJson.getString("entry") + ".html";
                    } else {
                        localViewLayerPath += miniProgramPagePath;
                    }
                    if (localViewLayerPath.indexOf(".html") == -1) {
                        localViewLayerPath += ".html";
                    }
                    fragmentTempUrl = SCHEME_FILE + localViewLayerPath + miniProgramParams;

                    SlugLog.i(TAG, "load page url:" + fragmentTempUrl);

                    // A path such as /../other resolves outside the appid folder, and a missing
                    // page file fails too. Either case shows an alert and returns before the first
                    // fragment is added, so no update check starts.
                    if (!isPathInsideDir(curMiniProgramDir, localViewLayerPath) || !new File(localViewLayerPath).exists()) {
                        SlugLog.e(TAG, "页面打开失败");
                        dialog.alert("提示", "页面加载失败", new MinProgramDialog.dialogAlertCallback() {
                            @Override
                            public void callback() {}
                        });
                        return;
                    }
                }else{
                    //本地配置解析失败，清空本地存储
                    SlugLog.e(TAG, "miniProgramPageConfig is null");
                    // Drops the stored version and count when the folder exists but its config
                    // cannot be parsed.
                    MinProgramUtil.deleteLocalMiniProgramInfo(activity, miniProgramAppid);
                    SlugLog.i(TAG, "deleteLocalMiniProgramInfo:" + miniProgramAppid);
                }
            }else{
                //本地没有解压文件，清空本地存储
                MinProgramUtil.deleteLocalMiniProgramInfo(activity, miniProgramAppid);
                // Without a package folder, the stored record for this appid is dropped so that it
                // no longer points at a missing package.
                SlugLog.i(TAG, "deleteLocalMiniProgramInfo:" + miniProgramAppid);
            }

            // 8.建立第一个fragment
            firstFragment = new SlugWebViewFragment();
            // init receives the URL before the fragment is attached; the fragment loads it once it
            // is created.
            firstFragment.init(activity, fragmentTempUrl);
            // The fragment goes into the container found by ID_FRAGMENT_WRAP. The commit is
            // asynchronous, so getValidFragments may not list it until the transaction runs.
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // Added rather than replaced, so this fragment stays at index 0 of the manager's list,
            // the bottom that pageGoBack and reloadMinProgram never remove.
            fragmentTransaction.add(MinProgramConfig.ID_FRAGMENT_WRAP, firstFragment, "firstFragmentTag");
            fragmentTransaction.commit();

            // 9.下载，本地缓冲区压缩包的解压，生成页面，跳入新的第一页fragment页面
            if (!intent.getBooleanExtra("localZip", false)) {
                // A true localZip extra skips the server check, leaving whatever page step 7
                // chose.
                getMiniProgramInfo();
            }


            // 10.分析上报
            try {
                // The visit report is built separately; a failure in it is only logged and does
                // not close the page.
                SlugLog.i(TAG, "start report open minprogram");
                JSONArray reportArray = new JSONArray();

                JSONObject report = new JSONObject();
                String deviceBrand = SlugDevice.getDeviceBrand();
                String deviceModel = SlugDevice.getDeviceModel();
                String deviceSysVersion = SlugDevice.getSystemVersion();
                String ip = "";
                // An IP is gathered only off Wi-Fi; on Wi-Fi the ip field is sent as an empty
                // string.
                boolean isWifi = SlugNetWork.getNetworkType(activity).toLowerCase().equals("wifi");
                if (!isWifi) {
                    //get ip
                    ip = SlugUtil.getHostIp();
                }
                //get Scene
                String scene = uri.getQueryParameter("scene");
                // A missing scene or from parameter is reported as an empty string rather than
                // omitted.
                String sceneStr = SlugUtil.strIsEmpty(scene) ? "" : URLEncoder.encode(scene, "Utf-8");
                //get fromStr
                String from = uri.getQueryParameter("from");
                String fromStr = SlugUtil.strIsEmpty(from) ? "" : URLEncoder.encode(from, "Utf-8");
                //post parms
                report.put("appid", activity.miniProgramAppid);
                report.put("event", "visit_mini_program");
                // The report time is in wall-clock seconds, while the page stay times elsewhere
                // use uptime milliseconds.
                report.put("time", System.currentTimeMillis() / 1000);
                // The device field is built as Android|brand|model|system version.
                report.put("device", "Android|" + deviceBrand + "|" + deviceModel + "|" + deviceSysVersion);
                report.put("scene", sceneStr);
                report.put("from", fromStr);
                report.put("page", uri.getPath());
                report.put("ip", ip);
                report.put("network_type", SlugNetWork.getNetworkType(SlugMiniProgramActivity.this.activity).toLowerCase());
                // Sent as a one-element array, the same batch format the leave_page reports use.
                reportArray.put(0, report);
                MinProgramReport.report(reportArray, activity);
            } catch (Exception e) {
                SlugLog.e(TAG, e);
            }

        } catch (Exception e) {
            // Catches everything not handled by an inner try, including the appid regex on a null
            // authority and parseInt on a bad orientation, and closes the activity.
            SlugLog.e(TAG, "onCreate error:" + e.getMessage());
            finish();
        }

    }

    /**
     * 重新载入小程序页面
     *
     * @param url 页面路由地址
     */
    public void reloadMinProgram(String url) {
        // Control goes through three stages: pop every page above the first with leave_page
        // reports, then reuse firstFragment for an empty URL (reload), an https URL (remote page)
        // or anything else (a file in the local package).
        try {
            SlugLog.i(TAG, "start reloadMinProgram");

            // Restarted here; on the empty-URL path the server check cancels it again.
            LoadingView.start();

            // The manager is fetched before the page list is read; it is used only when there are
            // pages to remove.
            FragmentManager fragmentManager = activity.getSupportFragmentManager();

            //删除除第一个以外的页面
            List<Fragment> validFragments = getValidFragments();
            // Index 0 is the first fragment, which is always kept, so removal happens only when at
            // least two pages exist.
            int size = validFragments.size();
            SlugLog.i(TAG, "fragment size:" + size);
            if (size > 1) {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

                // Two clocks are used: wall-clock seconds stamp the report, and uptime
                // milliseconds measure how long each page was shown.
                long now = System.currentTimeMillis() / 1000;
                long nowTime = SystemClock.uptimeMillis();
                JSONArray reportArray = new JSONArray();

                //除去第一个loading页面其他都关了
                for (int i = size - 1; i > 0; i--) {

                    // getValidFragments already drops null entries, so this check only matters if
                    // the list changes in between.
                    if (validFragments.get(i) == null) continue;

                    // Every fragment in the manager is assumed to be a SlugWebViewFragment; any
                    // other type throws here and the outer catch stops the reload.
                    SlugWebViewFragment removeFragment = (SlugWebViewFragment) validFragments.get(i);
                    //report leave_page, 上报
                    String removeFragmentPath = removeFragment.getPagePath();
                    // A start time of 0 marks a page that is not currently being timed, so only
                    // its stored stay counts.
                    long removePageShowStartTime = removeFragment.pageShowStartTime;
                    long removeFragmentPageStayTime = removeFragment.pageStayTime;
                    //消除reLaunch行为的影响
                    long removeFragmentReplacePageStayTime = removeFragment.replacePageStayTime;
                    boolean removeFragmentIsReplace = removeFragment.isReplacePage;

                    // Removal is only queued here; the fragment's fields stay readable until the
                    // transaction is committed after the loop.
                    fragmentTransaction.remove(removeFragment);

                    JSONObject report = new JSONObject();
                    // With pageStayTime 5000, show start 100000 and now 103000 the stay is 5000 +
                    // 3000 = 8000; with show start 0 it stays 5000.
                    long pageStayTime = removePageShowStartTime == 0 ? removeFragmentPageStayTime : (removeFragmentPageStayTime + (nowTime - removePageShowStartTime));
                    // The total always grows by the plain stay, even for pages whose report uses
                    // the replace stay below.
                    miniprogramStayTime += pageStayTime;
                    long pageReplaceStayTime = removePageShowStartTime == 0 ? removeFragmentReplacePageStayTime : (removeFragmentReplacePageStayTime + (nowTime - removePageShowStartTime));
                    // A page that replaced another reports its own replace counter, so time before
                    // the replacement is not counted again.
                    pageStayTime = removeFragmentIsReplace ? pageReplaceStayTime : pageStayTime;

                    report.put("appid", activity.miniProgramAppid);
                    report.put("event", "leave_page");
                    report.put("time", now);
                    report.put("page", removeFragmentPath);
                    report.put("stay_duration", pageStayTime);

                    reportArray.put(report);
                }
                // A single commit removes all popped pages at once, and all their reports go out
                // in one batch.
                fragmentTransaction.commit();
                MinProgramReport.report(reportArray, activity);
            }

            if (firstFragment != null) {

                // 区别cdn页面
                firstFragment.isCDNPage = false;

                // An empty URL keeps the current page, reloads its WebView and runs the server
                // check again, which may download and reload a newer package.
                if (SlugUtil.strIsEmpty(url)) {
                    //reload当前页面
                    firstFragment.getWebView().reload();
                    getMiniProgramInfo();
                } else {
                    //过滤是否为cdn的请求
                    if (url.toLowerCase().startsWith("https")) {

                        // Set only for https URLs; the flag is cleared first so local reloads
                        // always reset it.
                        firstFragment.isCDNPage = true;

                        String ingameMsdkLoginInfo = MinProgramConfig.msdkLoginInfo;
                        //collect params

                        String separateStr = "?";
                        // A URL that already has a query gets the login info after &, otherwise
                        // after ?.
                        if (url.indexOf(separateStr) > -1) {
                            separateStr = "&";
                        }

                        // The URL is taken apart so the login info can be inserted before any
                        // #fragment.
                        Uri cdnInfo = Uri.parse(url);
                        String protocol = cdnInfo.getScheme();
                        // The encoded scheme-specific part keeps the original escaping, so
                        // rebuilding protocol:part reproduces the URL without its #fragment.
                        String SchemeSpecificPart = cdnInfo.getEncodedSchemeSpecificPart();// without the fragment String (includes params)

                        String reloadCDNUrl = protocol + ":" + SchemeSpecificPart;
                        // the login info goes only to the mini program's own server, as navigateToH5 sends it
                        if (String.valueOf(cdnInfo.getHost()).equalsIgnoreCase(Uri.parse(System.getProperty("game.server", "https://miniprogram-api.example")).getHost())) {
                            reloadCDNUrl += separateStr + ingameMsdkLoginInfo;
                        }


                        String fragment = cdnInfo.getEncodedFragment();
                        // The fragment is re-attached after the login info so the value stays in
                        // the query, not after #.
                        if (SlugUtil.strNotEmpty(fragment)) {
                            reloadCDNUrl = reloadCDNUrl + "#" + fragment;
                        }

                        //webview加载页面
                        firstFragment.webViewLoadPage(reloadCDNUrl);

                    } else {
                        //本地路径获取
                        Uri localUrl = Uri.parse(url);
                        // For pages/a?x=1 the encoded query is x=1 and the path is pages/a; the
                        // query is kept encoded as it came.
                        String query = localUrl.getEncodedQuery();
                        String path = localUrl.getPath();

                        // Uses the static directory set in onCreate, so onCreate must have run
                        // first.
                        String localBaseDir = MinProgramConfig.localminiprogramDir + File.separator + miniProgramAppid;
                        // The separator is added even if the path already begins with /; the
                        // canonical check below resolves the doubled separator.
                        String localViewLayerPath = localBaseDir + File.separator + path;
                        // Containment is checked before .html is added. pages/../../x resolves
                        // outside the appid folder and is refused with an alert.
                        if (!isPathInsideDir(localBaseDir, localViewLayerPath)) {
                            SlugLog.e(TAG, "页面加载失败");
                            activity.dialog.alert("提示", "页面加载失败", new MinProgramDialog.dialogAlertCallback() {
                                @Override
                                public void callback() {}
                            });
                            return;
                        }
                        // Same suffix rule as in onCreate: .html is added only when the path does
                        // not already contain it.
                        if (localViewLayerPath.indexOf(".html") <= -1) {
                            localViewLayerPath += ".html";
                        }
                        // A page that resolves inside the folder but does not exist on disk gets
                        // the same alert, and nothing is loaded.
                        if (!new File(localViewLayerPath).exists()) {
                            SlugLog.e(TAG, "页面加载失败");
                            activity.dialog.alert("提示", "页面加载失败", new MinProgramDialog.dialogAlertCallback() {
                                @Override
                                public void callback() {}
                            });
                            return;
                        }

                        //collect params
                        if (SlugUtil.strNotEmpty(query)) {
                            // The original encoded query is added after the .html file path.
                            localViewLayerPath = localViewLayerPath + "?" + query;
                        }

                        // Loaded into the first fragment, which now is the only page left in the
                        // stack.
                        firstFragment.webViewLoadPage(localViewLayerPath);

                    }
                }

            } else {
                SlugLog.e(TAG, "firstFragment is null");
            }

        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    /**
     * 设置小程序页面样式
     */
    private void setNavigatorStyle(JSONObject miniProgramPageConfig) {
        // Called from onCreate and from the update callback on the main thread. menuCloseButton
        // must already exist; if it is null, the exception is caught and logged.
        try {
            SlugLog.i(TAG, "start setNavigatorStyle config:" + miniProgramPageConfig);

            // Only a boolean true hides the button; a missing key or false shows it.
            if (miniProgramPageConfig != null && miniProgramPageConfig.has("navigationBarHide") && miniProgramPageConfig.getBoolean("navigationBarHide")) {
                //隐藏
                menuCloseButton.setVisibility(View.GONE);
            } else {
                // Visibility is set first, then the style, so a button hidden by an earlier config
                // is shown again.
                menuCloseButton.setVisibility(View.VISIBLE);
                //黑色样式
                if (miniProgramPageConfig != null && miniProgramPageConfig.has("navigationBarColor") && miniProgramPageConfig.getString("navigationBarColor").equals("black")) {
                    // Style 2 is chosen only for the exact string black; any other colour or a
                    // missing key uses style 1.
                    menuCloseButton.setStyle(2);
                } else {
                    //默认样式
                    menuCloseButton.setStyle(1);
                }
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }


    /**
     * 增加小程序菜单/关闭按钮
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void addMenuCloseButton() {
        // Called once from onCreate after setContentView; both click handlers close over the
        // activity.
        try {
            SlugLog.i(TAG, "start addMenuCloseButton");

            // Menu clicks build the panel lazily; close clicks call finish(), which also handles
            // returning to the game.
            menuCloseButton = new MenuCloseButton(activity, new MenuCloseButton.Callback() {

                @Override
                public void menuButtonClick(View view) {
                    try {
                        SlugLog.i(TAG, "start menuButtonClick");
                        // On the first click the panel is added to the root layout and shown by
                        // being added; later clicks call show().
                        if (menuPanel == null) {
                            menuPanel = new MinProgramMenuPanel(activity);
                            RelativeLayout.LayoutParams menuPanelLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            miniProgramWrapLayout.addView(menuPanel, menuPanelLayoutParams);
                        } else {
                            // Reuses the existing panel, so its state is kept between openings.
                            menuPanel.show();
                        }
                    } catch (Exception e) {
                        SlugLog.e(TAG, e);
                    }

                }

                @Override
                public void closeButtonClick(View view) {
                    try {
                        SlugLog.i(TAG, "start closeButtonClick");
                        // Routed through the overridden finish(), so the jump class or the exit
                        // animation applies here as well.
                        activity.finish();
                    } catch (Exception e) {
                        SlugLog.e(TAG, e);
                    }
                }
            });
            // The button is aligned to the top right of the root layout; the margins are set
            // afterwards by setMenuCloseButtonStyle.
            RelativeLayout.LayoutParams menuCloseButtonLayoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            );
            menuCloseButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            menuCloseButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            // Added after the fragment container, so it draws above the pages.
            miniProgramWrapLayout.addView(menuCloseButton, menuCloseButtonLayoutParams);
            // Runs after addView because setMenuCloseButtonStyle casts getLayoutParams(), which is
            // set only once the button is attached with its params.
            setMenuCloseButtonStyle(activity);
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    /**
     * 根据横竖屏，刘海屏幕设置menucloseButton样式
     *
     * @param activity
     */
    private void setMenuCloseButtonStyle(Activity activity) {
        // Also called from onConfigurationChanged, so the margins follow every rotation.
        try {
            SlugLog.i(TAG, "start setMenuCloseButtonStyle");

            // Stays 0 on screens without a notch, leaving only the fixed 12dp top margin.
            int notchHeight = 0;
            //刘海屏幕
            if (SlugNotchScreen.isNotchScreen(activity)) {
                // The notch height is used only in portrait; in landscape the notch is at a side
                // and the top margin stays 12dp.
                notchHeight = SlugNotchScreen.getNotchHeight(activity);
            }

            // The cast assumes the button sits in a RelativeLayout; addMenuCloseButton attaches it
            // with RelativeLayout params.
            RelativeLayout.LayoutParams menuButtonLayoutParams = (RelativeLayout.LayoutParams) menuCloseButton.getLayoutParams();
            // The right margin is the same 14dp in both orientations.
            menuButtonLayoutParams.rightMargin = SlugUtil.densityPx(activity, 14);
            if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                menuButtonLayoutParams.topMargin = SlugUtil.densityPx(activity, 12);
            } else {
                // In portrait, for example, 12dp plus a notch of 80px gives the 12dp pixel value
                // plus 80.
                menuButtonLayoutParams.topMargin = SlugUtil.densityPx(activity, 12) + notchHeight;
            }

            menuCloseButton.setLayoutParams(menuButtonLayoutParams);
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    /**
     * 获取当前顶部页面
     *
     * @return
     */
    public SlugWebViewFragment getTopFragment() {

        // Returns null when there are no pages or when the cast fails; every caller checks for
        // null.
        SlugWebViewFragment topFragment = null;
        try {
            SlugLog.i(TAG, "start getTopFragment");

            List<Fragment> validFragments = getValidFragments();
            // The last entry is the top of the stack; with only the first fragment present, that
            // fragment is returned.
            int size = validFragments.size();
            //   第一个loading闪屏页，后面小程序各个页面
            if (size >= 1) {
                // A fragment of any other type makes the cast throw, and the method returns null.
                topFragment = (SlugWebViewFragment) validFragments.get(size - 1);
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }

        return topFragment;
    }

    /**
     * 获取全部有效页面
     *
     * @return
     */

    public List getValidFragments() {
        // A fresh list is returned on each call, so callers can iterate it while queuing removals
        // without changing the manager's list.
        List<Fragment> validFragments = new ArrayList<Fragment>();
        try {
            SlugLog.i(TAG, "start getValidFragments");

            FragmentManager manager = activity.getSupportFragmentManager();
            List<Fragment> fragments = manager.getFragments();
            // On null the empty list goes back, which callers treat as no pages.
            if (fragments == null) {
                SlugLog.i(TAG, "fragments:" + fragments);
                return validFragments;
            }

            int size = fragments.size();
            SlugLog.i(TAG, "getValidFragments size:" + size);

            // The manager's order is kept, so callers read index 0 as the first fragment and the
            // last index as the top.
            for (int i = 0; i < size; i++) {

                // Null entries are skipped, so indexes here can differ from the manager's own
                // list.
                if (fragments.get(i) != null) {
                    validFragments.add(fragments.get(i));
                }
                SlugLog.i(TAG, "curFragment:" + fragments.get(i));
            }
            SlugLog.i(TAG, "getValidFragments validSize:" + validFragments.size());
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
        return validFragments;
    }

    /**
     * Maps a code or name to a sensor-based orientation: 3 or auto follows the sensor, 2 or
     * portrait locks to either portrait, and every other value, 1 and landscape included, locks to
     * either landscape. An empty value falls back to the SlugConfig default.
     */
    private void intiOrientation(String activityOrient) {

        try {
            // The fallback converts the integer default to text so it goes through the same
            // switch.
            if (SlugUtil.strIsEmpty(activityOrient)) {
                activityOrient = SlugConfig.getInstance().getDefaultOrientation() + "";
            }
            SlugLog.i(TAG, "activityOrient:" + activityOrient);
            // Matching is exact and case-sensitive, so Portrait falls into the landscape default.
            switch (activityOrient) {
                case "3":
                case "auto":
                    // 自动横竖屏
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                    break;
                case "2":
                case "portrait":
                    // 竖屏
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                    break;
                // Any unmatched value, including bad text, ends in landscape rather than in an
                // error.
                default:
                    //默认横屏
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    break;

            }
        } catch (Exception e) {
            SlugLog.e(TAG, "intiOrientation ERROR:" + e.getMessage());
        }

    }

    /**
     * Stores the class name and flag that finish() reads. An empty class name returns early, so
     * the flag is not stored either and finish() shows the exit animation instead.
     */
    private void initJumpClass(String className,boolean finishShouldSendMsgToGame){
        try {
            SlugLog.i(TAG, "start initJumpClass className:"+className);
            // Checked before touching SlugConfig; the earlier values stay in place when no class
            // name is passed.
            if(SlugUtil.strIsEmpty(className)) return;
            SlugConfig.getInstance().setJumpClassName(className);
            SlugConfig.getInstance().setFinishShouldSendMsgToGame(finishShouldSendMsgToGame);
        } catch (Exception e){
            SlugLog.e(TAG, e);
        }
    }

    /**
     * Called from onCreate before the first fragment is created, because Android accepts a WebView
     * data directory suffix only before a WebView is first used in the process.
     */
    @TargetApi(Build.VERSION_CODES.P)
    private void setWebviewDataDirectory(){
        try {
            // Application.getProcessName exists only from API 28, so older devices keep the
            // default WebView directory.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                String processName = Application.getProcessName();
                // Only a process whose name contains the suffix gets its own WebView data
                // directory; other processes keep the default.
                if (processName.contains("slugsdk_ingame_webview")) {
                    try {
                        //修改  Webview 的文件夹名字
                        WebView.setDataDirectorySuffix("slugsdk_ingame_webview");
                        SlugLog.i(TAG, "setDataDirectorySuffix");
                    } catch (Exception e) {
                        SlugLog.e(TAG, e.getMessage());
                    }
                }
            }
        }catch (Exception e){
            SlugLog.e(TAG, e.getMessage());
        }
    }

    /**
     * 保存当前url链接
     *
     * @param outState
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {

        // super is called first, then the url is added, so onCreate can read it back when the
        // intent has none.
        try {
            SlugLog.i(TAG, "onSaveInstanceState fn");

            super.onSaveInstanceState(outState);
            if (outState != null) {
                // Only homePage is saved; the page stack is rebuilt from the URL when the activity
                // is recreated.
                outState.putString("url", homePage);
            } else {
                SlugLog.e(TAG, "onSaveInstanceState error savedInstanceState is null");
            }
        } catch (Exception e) {
            SlugLog.e(TAG, "onSaveInstanceState error " + e.getMessage());
        }


    }

    /**
     * Results go to the chrome client of the top page only, so a page below it that started the
     * request does not receive them.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            SlugLog.i(TAG, "onActivityResult fn");

            // A null top page or chrome client is logged and the result is dropped.
            SlugWebViewFragment curFragment = getTopFragment();
            if (curFragment != null) {
                SlugWebChromeClient chromeClient = curFragment.getChromeClient();
                if (chromeClient != null) {
                    // Passes the request code, result code and data on unchanged.
                    chromeClient.onActivityResult(requestCode, resultCode, data);
                } else {
                    SlugLog.e(TAG, "chromeClient is null");
                }
            } else {
                SlugLog.e(TAG, "getTopFragment is null");
            }
        } catch (Exception e) {
            SlugLog.e(TAG, "onActivityResult error " + e.getMessage());

        }

    }

    /**
     * super runs first; then the top page's WebView adds its own menu entries.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);

        try {
            SlugLog.i(TAG, "onCreateContextMenu fn");

            SlugWebViewFragment curFragment = getTopFragment();
            if (curFragment != null) {
                SlugWebView activeWebView = curFragment.getWebView();
                if (activeWebView != null) {
                    // Pages below the top never add context menu entries.
                    activeWebView.onCreateContextMenu(menu, v, menuInfo);
                } else {
                    SlugLog.e(TAG, "webView is null");
                }
            } else {
                SlugLog.e(TAG, "getTopFragment is null");
            }

        } catch (Exception e) {
            SlugLog.e(TAG, "onCreateContextMenu error " + e.getMessage());

        }
    }

    /**
     * Permission results go to the WebView of the top page only.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            SlugLog.i(TAG, "onRequestPermissionsResult fn");

            SlugWebViewFragment curFragment = getTopFragment();
            if (curFragment != null) {
                SlugWebView activeWebView = curFragment.getWebView();
                if (activeWebView != null) {
                    // The arrays are passed on as received, for the WebView to match against its
                    // own requests.
                    activeWebView.onRequestPermissionsResult(requestCode, permissions, grantResults);
                } else {
                    SlugLog.e(TAG, "webView is null");
                }
            } else {
                SlugLog.e(TAG, "getTopFragment is null");
            }

        } catch (Exception e) {
            SlugLog.e(TAG, "onRequestPermissionsResult error " + e.getMessage());

        }
    }

    /**
     * The activity handles configuration changes itself here, so nothing is recreated; only the
     * button margins and an open menu panel are refreshed.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            SlugLog.i(TAG, "onConfigurationChanged");
            // The guard in initSlugConfig makes this a no-op after the first successful call.
            try {
                initSlugConfig();
            } catch (Exception e) {
                SlugLog.e(TAG, e.getMessage());
            }
            //根据横竖屏重新设置按钮样式
            setMenuCloseButtonStyle(activity);
            //菜单面板展示中时更新样式
            if (menuPanel != null && menuPanel.getVisibility() == View.VISIBLE) {
                // A hidden panel is not restyled here.
                menuPanel.setOrientationStyle(activity);
            }
        } catch (Exception e) {
            SlugLog.e(TAG, "onConfigurationChanged error " + e.getMessage());
        }
    }

    /**
     * 页面回退，只剩一个页面时关闭小程序
     *
     * @param delta
     */
    public void pageGoBack(int delta) {
        // delta counts pages to remove from the top. With one page or none left, the activity
        // closes instead.
        try {
            SlugLog.i(TAG, "start pageGoBack delta:" + delta);
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            List<Fragment> validFragments = getValidFragments();
            int validSize = validFragments.size();
            SlugLog.i(TAG, "pageGoBack validSize:" + validSize);

            // The first fragment is never removed; going back from it closes the mini program.
            if (validSize > 1) {
                Resources resources = activity.getResources();
                String packageName = activity.getPackageName();
                // Animation IDs are looked up by name at runtime and are 0 when the resource is
                // missing.
                int translateInId = resources.getIdentifier("slugsdk_translate_in", "anim", packageName);
                int translateOutId = resources.getIdentifier("slugsdk_translate_out", "anim", packageName);

                //页面回退数需要是有效值，辅以兜底效果
                delta = delta >= validSize ? (validSize - 1) : delta;
                // A delta of 5 with 3 pages is clamped to 2, leaving only the first fragment; a
                // delta of 0 or less removes nothing and commits an empty transaction.
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

                // The custom animations apply to every removal in this one transaction.
                fragmentTransaction.setCustomAnimations(
                        translateInId,
                        translateOutId
                );

                // Wall-clock seconds stamp the reports, and uptime milliseconds measure stay
                // times, as in reloadMinProgram.
                long now = System.currentTimeMillis() / 1000;
                long nowTime = SystemClock.uptimeMillis();
                JSONArray reportArray = new JSONArray();


                //关闭回退的页面
                for (int i = validSize - 1; i >= validSize - delta; i--) {
                    // With 4 pages and delta 2 the loop visits indexes 3 and 2, and the page at
                    // index 1 becomes the new top.
                    SlugWebViewFragment removeFragment = (SlugWebViewFragment) validFragments.get(i);
                    // i is at least 1 here after the clamp, so i - 1 never drops below the first
                    // fragment.
                    SlugWebViewFragment showFragment = (SlugWebViewFragment) validFragments.get(i - 1);

                    //report leave_page, 上报
                    String removeFragmentPath = removeFragment.getPagePath();
                    long removePageShowStartTime = removeFragment.pageShowStartTime;
                    long removeFragmentPageStayTime = removeFragment.pageStayTime;
                    //消除reLaunch行为的影响
                    long removeFragmentReplacePageStayTime = removeFragment.replacePageStayTime;
                    boolean removeFragmentIsReplace = removeFragment.isReplacePage;

                    // Removal is only queued; stay times are still read from the fragment below.
                    fragmentTransaction.remove(removeFragment);

                    //小程序回退关闭了多个页面， 期望以最后一页为结束 显示上一页为开始
                    if (i == validSize - delta) {
                        // Only the page under the deepest removed one is told it is now the top;
                        // the pages removed on the way are skipped.
                        showFragment.computedTopFragmentLogic(false, true);
                    }

                    JSONObject report = new JSONObject();


                    // Same formula as reloadMinProgram: stored stay plus the time since the page
                    // was last shown, when it is being timed.
                    long pageStayTime = removePageShowStartTime == 0 ? removeFragmentPageStayTime : (removeFragmentPageStayTime + (nowTime - removePageShowStartTime));
                    miniprogramStayTime += pageStayTime;
                    long pageReplaceStayTime = removePageShowStartTime == 0 ? removeFragmentReplacePageStayTime : (removeFragmentReplacePageStayTime + (nowTime - removePageShowStartTime));
                    pageStayTime = removeFragmentIsReplace ? pageReplaceStayTime : pageStayTime;


                    report.put("appid", activity.miniProgramAppid);
                    report.put("event", "leave_page");
                    report.put("time", now);
                    report.put("page", removeFragmentPath);
                    report.put("stay_duration", pageStayTime);

                    reportArray.put(report);

                }

                // The pages are popped together, and their reports leave as one batch.
                fragmentTransaction.commit();
                // A failure while building the reports skips both the commit and the report, so no
                // pages are removed.
                MinProgramReport.report(reportArray, activity);

            } else {
                // Also reached through onBackPressed on the last page, which closes through the
                // overridden finish().
                activity.finish();
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    /**
     * super is not called; back pops one page or, on the last page, closes the activity, and the
     * broadcast is sent afterwards.
     */
    @Override
    public void onBackPressed() {
        try {
            SlugLog.i(TAG, "onBackPressed fn");
            // 页面回退一页
            pageGoBack(1);
            // Sent even after pageGoBack has started closing the activity.
            SlugUtil.sendLocalBroadcast("onBackPressed", activity);
        } catch (Exception e) {
            SlugLog.e(TAG, "onBackPressed error " + e.getMessage());
        }
    }

    /**
     * Called from many places, including the onCreate error paths, where SlugConfig may not exist;
     * that exception is caught and logged.
     */
    @Override
    public void finish() {
        // super.finish runs first, so the activity closes even if the code after it fails.
        super.finish();
        try {
            SlugLog.i(TAG, "start finish");

            // Set only by initJumpClass in an openIngame launch; otherwise the exit animation is
            // used.
            String jumpClassName = SlugConfig.getInstance().getJumpClassName();

            // Both a class name and the flag are needed to start the game activity with
            // routeInfo=close; otherwise the slide-down exit animation is used.
            if(SlugUtil.strNotEmpty(jumpClassName)&&SlugConfig.getInstance().getFinishShouldSendMsgToGame()){
                SlugLog.i(TAG, "FinishShouldSendMsgToGame!");
               //返回游戏页面
                Intent pageBridgeIntent =  new Intent(activity, Class.forName(jumpClassName));
                // The target activity receives routeInfo=close.
                pageBridgeIntent.putExtra("routeInfo", "close");

                // An unknown class name makes Class.forName throw, which is caught, so the
                // activity closes with no animation override.
                activity.startActivity(pageBridgeIntent);

            }else{
                Resources resources = activity.getResources();
                String packageName = activity.getPackageName();
                // The exit animation is looked up by name; when it is missing the ID is 0, which
                // plays no exit animation.
                int translateDown = resources.getIdentifier("slugsdk_translate_down", "anim", packageName);
                // Called right after finish so it replaces the default exit transition.
                overridePendingTransition(0, translateDown);
            }
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }

    }

    /**
     * Each lifecycle override calls super first and then sends a local broadcast named after the
     * callback, so other classes can follow these callbacks.
     */
    @Override
    protected void onPause() {
        super.onPause();
        try {
            SlugLog.i(TAG, "start onPause");
            SlugUtil.sendLocalBroadcast("onPause", activity);
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    /**
     * Same pattern as onPause, with the onStop broadcast.
     */
    @Override
    protected void onStop() {
        super.onStop();
        try {
            SlugLog.i(TAG, "onStop fn");
            SlugUtil.sendLocalBroadcast("onStop", activity);
        } catch (Exception e) {
            SlugLog.e(TAG, "onStop error " + e.getMessage());
        }

    }

    /**
     * Same pattern, sent when the activity returns from stopped.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        try {
            SlugLog.i(TAG, "onRestart fn");
            SlugUtil.sendLocalBroadcast("onRestart", activity);

        } catch (Exception e) {
            SlugLog.e(TAG, "onRestart error " + e.getMessage());
        }

    }

    /**
     * Reports every page, the first one included, then a leave_mini_program summary, and calls
     * super.onDestroy last so the fragments can still be read while reporting.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onDestroy() {

        try {
            SlugLog.i(TAG, "onDestroy fn");
            // The broadcast goes out before the fragments are torn down.
            SlugUtil.sendLocalBroadcast("onDestroy", activity);
            // The static loading indicator is released before the pages are removed.
            LoadingView.destroy();
            // With no pages, neither leave_page nor leave_mini_program is reported.
            List<Fragment> validFragments = getValidFragments();
            int validSize = validFragments.size();
            // validSize is the number of pages left at this point.
            if (validSize > 0) {
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

                JSONArray reportArray = new JSONArray();

                // The same two clocks as in pageGoBack.
                long now = System.currentTimeMillis() / 1000;
                long nowTime = SystemClock.uptimeMillis();

                // Unlike pageGoBack, the loop runs over index 0, so the first fragment is reported
                // and removed too.
                for (int i = 0; i < validSize; i++) {
                    SlugWebViewFragment removeFragment = (SlugWebViewFragment) validFragments.get(i);

                    JSONObject report = new JSONObject();

                    // Each page's stay is added to miniprogramStayTime before the summary reads
                    // it.
                    long pageStayTime = removeFragment.pageShowStartTime == 0 ? removeFragment.pageStayTime : (removeFragment.pageStayTime + (nowTime - removeFragment.pageShowStartTime));
                    miniprogramStayTime += pageStayTime;
                    long pageReplaceStayTime = removeFragment.pageShowStartTime == 0 ? removeFragment.replacePageStayTime : (removeFragment.replacePageStayTime + (nowTime - removeFragment.pageShowStartTime));
                    pageStayTime = removeFragment.isReplacePage ? pageReplaceStayTime : pageStayTime;

                    report.put("appid", activity.miniProgramAppid);
                    report.put("event", "leave_page");
                    report.put("time", now);
                    report.put("page", removeFragment.getPagePath());
                    report.put("stay_duration", pageStayTime);

                    // Reports are written at explicit indexes 0 to validSize - 1, and the summary
                    // is appended after them.
                    reportArray.put(i, report);
                    // Removal is only queued; the fragments can still be read until the
                    // transaction is committed.
                    fragmentTransaction.remove(removeFragment);
                }

                SlugLog.i(TAG, "fragments.size():" + validFragments.size());

                // commitAllowingStateLoss is needed because the state has already been saved by
                // now, and a plain commit would throw.
                fragmentTransaction.commitAllowingStateLoss();
                try {
                    SlugLog.i(TAG, "start report leave minprogram");

                    JSONObject report = new JSONObject();
                    report.put("appid", activity.miniProgramAppid);
                    report.put("event", "leave_mini_program");
                    report.put("time", System.currentTimeMillis() / 1000);
                    // The total covers earlier pops plus every page removed above.
                    report.put("stay_duration", miniprogramStayTime);
                    // The depth counts the first fragment, so a single page reports 1.
                    report.put("page_depth", validSize);
                    //get last leave page
                    String leavePage = getTopFragment().getPagePath();
                    // The commit above is only scheduled on the main thread, so getTopFragment
                    // still finds the old top page here.
                    report.put("page", leavePage);
                    reportArray.put(report);

                    MinProgramReport.report(reportArray, activity);
                } catch (Exception e) {
                    SlugLog.e(TAG, e);
                }

            }

        } catch (Exception e) {
            SlugLog.e(TAG, "onDestroy error " + e.getMessage());
        }

        // Called after reporting, whether or not the try above failed.
        super.onDestroy();
    }

    /**
     * 初始化slug sdk 配置
     */
    private void initSlugConfig() {


        // Both steps run only once; if initMsdkInfo throws, initedConfig stays false and the next
        // call retries.
        try {

            SlugLog.i(TAG, "initSlugConfig");

            // SlugConfig is built from this activity, so a new activity instance builds a new
            // config.
            if (!initedConfig) {
                SlugConfig.newSlugConfig(this);
                SlugConfig.getInstance().initMsdkInfo();
                initedConfig = true;
                SlugLog.i(TAG, "initedConfig");
            }

        } catch (Exception e) {
            SlugLog.e(TAG, "activity initSlugConfig error " + e.getMessage());
        }
    }

    /**
     * Reuses the running instance for a new launch intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the stored intent is replaced, and onCreate does not run again, so the shown page
        // stays the same.
        this.setIntent(intent);
        SlugLog.i(TAG, "onNewIntent");

    }

    /**
     * 新小程序信息获取，通过接口数据判定
     */

    private void getMiniProgramInfo() {

        // The request runs on a new thread, and every callback that touches views goes through
        // runOnUiThread. onCreate and the empty-URL reload are the two callers.
        try {

            SlugLog.i(TAG, "start getMiniProgramInfo");

            // A new thread is created on each call, so two quick reloads run two checks at once.
            Thread miniProgramInfoThread = new Thread(new Runnable() {
                @Override
                public void run() {

                    // The host comes from the game.server system property or its built-in default,
                    // and getParameter below adds the query.
                    SlugUtil.requestGet(System.getProperty("game.server", "https://miniprogram.example") + "/mini_program/api/v1/package", new SlugUtil.RequestCallback() {
                        @Override
                        public void successCallback(InputStream inputStream) throws IOException, SlugException {
                            InputStreamReader inputStreamReader = null;
                            BufferedReader reader = null;
                            try {
                                SlugLog.i(TAG, "start getMiniProgramInfo successCallback");
                                inputStreamReader = new InputStreamReader(inputStream);
                                reader = new BufferedReader(inputStreamReader);
                                String line;
                                StringBuilder responseData = new StringBuilder();

                                // Lines are joined without separators, which leaves a single JSON
                                // document intact.
                                while ((line = reader.readLine()) != null) {
                                    responseData.append(line);
                                }
                                SlugLog.i(TAG, "getMiniProgramInfo data:" + responseData.toString());

                                //获取响应数据
                                JSONObject dataJson = new JSONObject(responseData.toString());

                                // Only code 0 is treated as success; a missing code, another value
                                // or a failed read goes to the else branch.
                                if (dataJson.has("code") && dataJson.getInt("code") == 0) {
                                    // Inside data, offline is checked first, then need_update;
                                    // missing keys throw and end in the catch below.
                                    dataJson = dataJson.getJSONObject("data");
                                    //小程序被禁用
                                    if (dataJson.getBoolean("offline")) {
                                        // The alert's callback deletes both the unpacked folder
                                        // and the stored record, then closes the activity, so the
                                        // next launch finds no local package.
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                LoadingView.cancel();
                                                dialog.alert("提示", "应用已被禁用", new MinProgramDialog.dialogAlertCallback() {
                                                    @Override
                                                    public void callback() {
                                                        //删除本地解压文件
                                                        String localDownLoadDir = SlugUtil.getLocalDownLoadFilePath(SlugMiniProgramActivity.this)
                                                                + "miniprogramZip";

                                                        // The folder is rebuilt from the same parts as in
                                                        // onCreate and does not rely on the static field.
                                                        String stringFilePath = localDownLoadDir
                                                                + File.separator + SlugMiniProgramActivity.this.miniProgramAppid;

                                                        File curFile = new File(stringFilePath);

                                                        // SlugUtil.deleteFile runs only when the folder
                                                        // exists.
                                                        if (curFile.exists())
                                                            SlugUtil.deleteFile(curFile);

                                                        //删除本地存储
                                                        MinProgramUtil.deleteLocalMiniProgramInfo(SlugMiniProgramActivity.this.activity, SlugMiniProgramActivity.this.miniProgramAppid);

                                                        // Closes only after the user confirms the alert.
                                                        activity.finish();
                                                    }
                                                });
                                            }
                                        });
                                    } else if (dataJson.getBoolean("need_update")) {

                                        //小程序更新
                                        curProgramVersion = dataJson.getString("version");
                                        // The version is stored before the download starts, so
                                        // saveLocalProgramInfo(true) records it once the new
                                        // package parses.
                                        String url = dataJson.getString("download_url");

                                        // Runs from this callback, off the main thread.
                                        downloadMiniProgramZip(url, miniProgramAppid);
                                        SlugLog.i(TAG, "download miniprogram zip");
                                    } else {
                                        //小程序未更新
                                        activity.runOnUiThread(new Runnable() {
                                            // When the package is current, only the loading view
                                            // is cleared; the page loaded in onCreate stays.
                                            @Override
                                            public void run() {
                                                LoadingView.cancel();
                                            }
                                        });
                                        //更新计数
                                        saveLocalProgramInfo(false);

                                        // saveLocalProgramInfo(false) above bumps the count and
                                        // time but leaves the stored version alone.
                                        SlugLog.i(TAG, "use exists miniprogram");


                                    }
                                } else {
                                    //获取信息失败：有本地zip继续使用，没有则提示并关闭

                                    if (!hasLocalZipFile) {
                                        // When a local package exists, a failed check is silent,
                                        // and the page loaded from it stays on screen.
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                dialog.alert("提示", "连接失败，无法获取应用信息", new MinProgramDialog.dialogAlertCallback() {
                                                    @Override
                                                    public void callback() {
                                                        activity.finish();
                                                    }
                                                });
                                            }
                                        });
                                    }
                                }

                            } catch (Exception e) {
                                SlugLog.e(TAG, e);
                            } finally {
                                // The reader, its wrapper and the raw stream are each closed in
                                // their own try, so one failure does not skip the rest.
                                if (inputStreamReader != null) {
                                    try {
                                        inputStreamReader.close();
                                    } catch (Exception e) {
                                        SlugLog.e(TAG, e);
                                    }
                                }
                                if (reader != null) {
                                    try {
                                        reader.close();
                                    } catch (Exception e) {
                                        SlugLog.e(TAG, e);
                                    }
                                }
                                if (inputStream != null) {
                                    try {
                                        inputStream.close();
                                    } catch (Exception e) {
                                        SlugLog.e(TAG, e);
                                    }
                                }
                            }
                        }

                        @Override
                        public void failedCallback(String resultMessage) {


                            try {
                                SlugLog.i(TAG, "getMiniProgramInfo failedCallback");
                                // The same rule as a non-zero code: only a run without a local
                                // package is shown the error and closed.
                                if (!hasLocalZipFile) {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            dialog.alert("提示", "连接失败，无法获取应用信息", new MinProgramDialog.dialogAlertCallback() {
                                                @Override
                                                public void callback() {
                                                    activity.finish();
                                                }
                                            });
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                SlugLog.e(TAG, e);
                            }
                        }

                        @Override
                        public String getParameter() throws IOException, SlugException {

                            try {
                                SlugLog.i(TAG, "start getMiniProgramInfo getParameter");

                                // The built query looks like mp_appid=abc123&sdk_version=<fixed
                                // literal>&mp_version=<stored>&branch=prod&, and
                                // MinProgramUtil.getRequestParams receives it along with the
                                // activity and appid.
                                StringBuilder requestUrl = new StringBuilder();

                                // The stored version tells the server what is installed; after
                                // deleteLocalMiniProgramInfo it is absent and sent as empty.
                                String curVersion = MinProgramUtil.getLocalMiniProgramInfo(activity, miniProgramAppid, FIELD_VERSION);

                                // A missing version becomes an empty value, so the query always
                                // has mp_version=.
                                if (curVersion == null) {
                                    curVersion = "";
                                }
                                // Each field ends with &, including the last one.
                                requestUrl.append("mp_appid=").append(miniProgramAppid).append("&");
                                requestUrl.append("sdk_version=").append("SDK_VERSION").append("&");
                                requestUrl.append("mp_version=").append(curVersion).append("&");
                                requestUrl.append("branch=").append("prod").append("&");

                                return MinProgramUtil.getRequestParams(activity, miniProgramAppid, requestUrl);

                            } catch (Exception e) {
                                SlugLog.e(TAG, e);
                            }
                            // Reached only after an exception while building the query.
                            return null;
                        }
                    });
                }
            });
            // The thread is started and not kept; nothing waits for it or cancels it.
            miniProgramInfoThread.start();

        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

    /**
     * Downloads the package zip and unzips it into the appid folder, then reparses the config and
     * reloads the first fragment on the main thread. Failures close the activity only when no
     * earlier package was present.
     */
    private void downloadMiniProgramZip(String zipUrl, final String miniProgramAppid) {

        try {
            SlugLog.i(TAG, "start downloadMiniProgramZip");
            // An empty URL or appid returns without a request, an alert or a callback.
            if (SlugUtil.strIsEmpty(zipUrl) || SlugUtil.strIsEmpty(miniProgramAppid)) {
                SlugLog.e(TAG, "downloadMiniProgramZip error zipurl is " + zipUrl + "; miniProgramAppid:" + miniProgramAppid);
                return;
            }
            // getParameter returns null for this request, so the download URL is used as given.
            SlugUtil.requestGet(zipUrl, new SlugUtil.RequestCallback() {
                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                @Override
                public void successCallback(InputStream inputStream) throws IOException, SlugException {
                    ZipInputStream zis = null;
                    try {
                        SlugLog.i(TAG, "start get miniprogram zip file successCallback");
                        // The response is read as a zip stream and unpacked as it arrives.
                        zis = new ZipInputStream(inputStream);
                        // The same appid folder that onCreate checked, under the static directory
                        // set there.
                        final String curMiniProgramDir = MinProgramConfig.localminiprogramDir + File.separator + miniProgramAppid;
                        // A false return means the unpack failed; the code then splits on whether
                        // an older package existed.
                        boolean saveMinProgramSuccess = SlugUtil.UnZipFolder(zis, curMiniProgramDir);

                        //第一次加载且解压失败
                        if (!saveMinProgramSuccess && !hasLocalZipFile) {
                            // On a first install nothing can be shown, so the alert closes the
                            // activity.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.alert("提示", "获取应用信息失败", new MinProgramDialog.dialogAlertCallback() {
                                        @Override
                                        public void callback() {
                                            activity.finish();
                                        }
                                    });
                                }
                            });
                            return;
                        }

                        //解压失败，保留本地旧版本信息
                        if (!saveMinProgramSuccess) {
                            // With an older package present, the stored version is left unchanged,
                            // so the next server check asks for the update again.
                            SlugLog.e(TAG, "unzip miniprogram failed");
                            return;
                        }

                        // 尝试读取json信息
                        configJson = MinProgramUtil.parseConfig(activity, miniProgramAppid);
                        // A null config after a successful unzip means the new package has no
                        // readable config.
                        if (configJson != null) {
                            // Saved before the page reload, so the new version is recorded even if
                            // the entry page then fails to open.
                            saveLocalProgramInfo(true);
                            // Config parsing and saving happen on this download thread; only the
                            // view changes move to the main thread.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        setNavigatorStyle(configJson);
                                        String deviceOrientation = configJson.has("deviceOrientation") ? (configJson.getString("deviceOrientation")) : "";
                                        if (SlugUtil.strNotEmpty(deviceOrientation)) {
                                            intiOrientation(deviceOrientation);
                                        }
                                        // 解析view layer 本地存放地址
                                        String viewLayerPath = curMiniProgramDir;
                                        // Same page resolution as onCreate: the entry page for an
                                        // empty path or "/", otherwise the path, plus .html when
                                        // missing.
                                        if (miniProgramPagePath.isEmpty() || miniProgramPagePath.equals("/")) {
                                            viewLayerPath += File.separator + configJson.getString("entry") + ".html";
                                        } else {
                                            viewLayerPath += miniProgramPagePath;
                                        }
                                        if (viewLayerPath.indexOf(".html") == -1) {
                                            viewLayerPath += ".html";
                                        }

                                        // 页面链接加上启动参数
                                        String fragmentWebViewUrl = SCHEME_FILE + viewLayerPath + miniProgramParams;
                                        // The launch parameters are appended again, so the updated
                                        // page receives the same input as the first one.
                                        SlugLog.i(TAG, "load page url:" + fragmentWebViewUrl);

                                        // The same containment and existence checks as onCreate; a
                                        // failure leaves the previous page loaded and shows an
                                        // alert.
                                        if (!isPathInsideDir(curMiniProgramDir, viewLayerPath) || !new File(viewLayerPath).exists()) {
                                            SlugLog.e(TAG, "页面打开失败");
                                            dialog.alert("提示", "页面加载失败", new MinProgramDialog.dialogAlertCallback() {
                                                @Override
                                                public void callback() {}
                                            });
                                            return;
                                        }

                                        // 加载更新后的页面
                                        firstFragment.webViewLoadPage(fragmentWebViewUrl);
                                        // The updated page replaces the first fragment's content;
                                        // pages above it, if any, stay where they are.
                                        SlugLog.i(TAG, "miniprogram updated reload page, url:" + viewLayerPath);

                                    } catch (Exception e) {
                                        SlugLog.e(TAG, e);
                                    }

                                }
                            });
                        } else {
                            //配置解析失败，没有本地旧版本时提示并关闭
                            if(!hasLocalZipFile){
                                // Without an older package nothing can be shown, so the alert
                                // closes the activity.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.alert("提示", "解析失败", new MinProgramDialog.dialogAlertCallback() {
                                            @Override
                                            public void callback() {
                                                activity.finish();
                                            }
                                        });
                                    }
                                });
                                SlugLog.e(TAG, "miniProgramPageConfig is null，hasLocalZipFile is false");
                            }else{
                                // With an older package only a log is written, and the page
                                // already shown is left as it is.
                                SlugLog.e(TAG, "miniProgramPageConfig is null");
                            }

                        }

                    } catch (Exception e) {
                        SlugLog.e(TAG, e);
                    } finally {
                        // The raw stream and the zip wrapper are closed separately, each in its
                        // own try.
                        if (inputStream != null) {
                            try {
                                inputStream.close();

                            } catch (Exception e) {
                                SlugLog.e(TAG, e);
                            }
                        }
                        if (zis != null) {
                            try {
                                zis.close();
                            } catch (Exception e) {
                                SlugLog.e(TAG, e);
                            }
                        }
                    }
                }

                // A failed download closes the activity only on a first install; otherwise the old
                // package stays in use.
                @Override
                public void failedCallback(String resultMessage) {
                    try {
                        SlugLog.e(TAG, "下载小程序失败, message:" + resultMessage);
                        // Same rule as the other failure paths: hasLocalZipFile decides between
                        // alert-and-close and a silent log.
                        if (!hasLocalZipFile) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.alert("提示", "连接失败，无法获取应用信息", new MinProgramDialog.dialogAlertCallback() {
                                        @Override
                                        public void callback() {
                                            activity.finish();
                                        }
                                    });
                                }
                            });
                        }
                    } catch (Exception e) {
                        SlugLog.e(TAG, e);
                    }
                }

                // The download URL is complete as returned by the server, so no parameters are
                // added.
                @Override
                public String getParameter() throws IOException, SlugException {
                    return null;
                }
            });
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }

    }

    /**
     * Both paths are made canonical, resolving .. and symbolic links, before comparing. With base
     * /d/app, /d/app/pages/a.html passes, while /d/app/../other and /d/appX/a fail.
     */
    private boolean isPathInsideDir(String baseDir, String path) {
        try {
            // Canonical paths can be built for files that do not exist; existence is checked
            // separately by the callers.
            String base = new File(baseDir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            // Appending the separator keeps a sibling such as /d/appX from matching the prefix
            // /d/app.
            return target.equals(base) || target.startsWith(base + File.separator);
        } catch (IOException e) {
            SlugLog.e(TAG, e);
            // An I/O error counts as outside, so the caller refuses the page.
            return false;
        }
    }

    /**
     * Called with false when the server reports the package current, and with true after a new
     * package parses. Both bump the count and time; only the true case also records
     * curProgramVersion.
     */
    private void saveLocalProgramInfo(boolean needUpdate) {

        try {
            SlugLog.i(TAG, "start saveLocalProgramInfo");

            JSONObject saveInfo = new JSONObject();
            // The count is stored as text; a missing record counts as 0.
            String countText = MinProgramUtil.getLocalMiniProgramInfo(activity, miniProgramAppid, FIELD_COUNT);
            // A stored value of 4 becomes 5 below. Text that is not a number throws, the exception
            // is caught, and nothing is saved.
            int count = (countText == null ? 0 : Integer.parseInt(countText));

            // Time is stored in wall-clock milliseconds, unlike the seconds used in reports.
            saveInfo.put(FIELD_TIME, System.currentTimeMillis());
            saveInfo.put(FIELD_COUNT, (++count));
            // Without an update the record carries no version key.
            if (needUpdate) {
                saveInfo.put(FIELD_VERSION, curProgramVersion);
                SlugLog.i(TAG, "needUpdate,version:" + curProgramVersion);
            }

            // The whole new record is handed to MinProgramUtil under the appid key.
            MinProgramUtil.setLocalMiniProgramInfo(activity, miniProgramAppid, saveInfo);
        } catch (Exception e) {
            SlugLog.e(TAG, e);
        }
    }

}

/*
 * Turns a standard schema URL into an in-app action and returns an integer result code from
 * ERRCODE. The public dispatcherSchema overloads pack an optional close callback name and anchor
 * view id into a Bundle. The final overload parses the URL once, asks StdSchema for its container,
 * and routes it to one of four handlers: web panel, jalderel page, native panel or video, and
 * external app or browser jump. Each handler reads its page name from the URI path and its
 * arguments from the JSON page params, then opens a panel, starts an activity or publishes an
 * event on the default NotificationCenter.
 */
package com.tencent.tga.liveplugin.base.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.tga.liveplugin.base.model.TMESWebViewCloseCallback;
import com.tencent.tga.liveplugin.live.common.broadcast.LiveEvent;
import com.tencent.tga.liveplugin.live.liveView.event.LiveViewEvent;
import com.tencent.tga.liveplugin.report.ReportBiz;
import com.tencent.tga.liveplugin.video.VideoPlayActivity;
import com.tencent.tga.liveplugin.webview.WebPanelManager;
import com.tencent.tme.log.TMELog;
import com.tencent.tme.notification.NotificationCenter;
import com.tencent.tmes.tkuikly.base.TMESKBizManager;
import com.tencent.tmes.tkuikly.common.TMESJalderelCloseCallback;
import com.tencent.tmes.tkuikly.common.TMESPageEvent;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SchemaDispatcherStd {
    private static final String TAG = "SchemaDispatcherStd";
    /**
     * The scheme a URL must carry to count as standard; isStandardSchema compares against it, and
     * the jalderel fallback builds its web schema with it.
     */
    public static final String SCHEMA_URL_SCHEME = StdSchema.Definition.SCHEMA_URL_SCHEME;

    /**
     * Container names are compared with what StdSchema.getSchemaContainer returns for the URL; a
     * container matching none of these four is left unhandled.
     */
    private static final String SCHEMA_CONTAINER_JUMP = "jump";
    private static final String SCHEMA_CONTAINER_WEB = "web";
    private static final String SCHEMA_CONTAINER_NATIVE = "native";
    private static final String SCHEMA_CONTAINER_JALDEREL = "jalderel";
    private static final String SCHEMA_CONTAINER_PARAM_ACTION_TYPE = "actionType";
    private static final String SCHEMA_PAGE_PARAM = "pageParams";

    /**
     * Page and jump names are compared with Uri.getPath(), so each keeps its leading slash.
     */
    private static final String SCHEMA_PAGE_TRANSPARENT_WEB = "/transparentWeb";

    private static final String JUMP_NAME_APP_BY_LINK = "/appByLink";
    private static final String JUMP_NAME_APP_BY_SCHEMA = "/appBySchema";

    private static final String NATIVE_NAME_REWARD_BOX = "/rewardBox";
    private static final String NATIVE_NAME_TAB = "/tab";
    private static final String NATIVE_NAME_VIDEO = "/video";
    private static final String NATIVE_NAME_QIANG_JIANG = "/qiangjiang";


    /**
     * Bundle key for the close callback name; the same key is also written into the JSON page data
     * handed to jalderel pages.
     */
    public static final String EXTRA_CLOSE_CALLBACK = "closePageCallback";
    /**
     * Bundle key for the anchor view id; it is copied into jalderel page data only when present
     * and not -1.
     */
    public static final String EXTRA_ANCHOR_VIEW_ID = "anchorViewId";

    /**
     * 错误码
     */
    public static class ERRCODE {
        /**
         * Zero means success and every failure is negative; the dispatcher returns these values to
         * its caller.
         */
        public static final int SUC = 0;

        public static final int ERR_SCHEMA_EMPTY = -1;
        public static final int ERR_GET_URI_FAILED = -2;
        public static final int ERR_URL_EMPTY = -3;
        public static final int ERR_JALDEREL_DISABLED = -4;
        public static final int ERR_PAGE_NAME_EMPTY = -5;
        public static final int ERR_PAGE_DATA_DECODE_FAILED = -6;
        public static final int ERR_PAGE_DATA_JSON_FAILED = -7;

        public static final int ERR_UNHANDLED_SCHEMA = -8;
        public static final int ERR_WEB_URL_EMPTY = -9;
        public static final int ERR_WEB_URL_DECODE_FAILED = -10;
        public static final int ERR_VIDEO_VID_EMPTY = -11;
        public static final int ERR_VID_LIST_JSON_FAILED = -12;
        public static final int ERR_VIDEO_TITLE_EMPTY = -13;
        public static final int ERR_LAUNCH_SINGLE_VIDEO_ACTIVITY_FAILED = -14;
        public static final int ERR_CONTEXT_NULL = -15;

        public static final int ERR_SCHEMA_NOT_SUPPROT = -16;
        public static final int ERR_SCHEMA_PAGE_PARAM_EMPTY = -17;
        public static final int ERR_SCHEMA_PAGE_PARAM_JSON_FAILED = -18;
        public static final int ERR_SCHEMA_PAGE_NAME_EMPTY = -19;

        public static final int ERR_SCHEMA_JUMPU_URL_EMPTY = -20;

    }

    /**
     * Returns true only for a non-empty URL that parses and whose scheme is exactly
     * SCHEMA_URL_SCHEME; String.equals makes the check case-sensitive.
     */
    public static boolean isStandardSchema(String url) {
        if (TextUtils.isEmpty(url)) {
            TMELog.i(TAG, "isStandardSchema schema empty");
            return false;
        }
        Uri uri = getUriSafe(url);
        if (uri == null) {
            TMELog.i(TAG, "isStandardSchema schema uri empty");
            return false;
        }
        if (!SCHEMA_URL_SCHEME.equals(uri.getScheme())) {
            TMELog.i(TAG, "isStandardSchema not standard schema: " + url);
            return false;
        }
        return true;
    }

    /**
     * Same as passing an empty close callback, which stores nothing in the Bundle.
     */
    public static int dispatcherSchema(Context context, String url) {
        return dispatcherSchema(context, url, "");
    }

    /**
     * An empty or null callback is left out of the Bundle, so the Bundle overload later reads it
     * back as "".
     */
    public static int dispatcherSchema(Context context, String url, String closePageCallback) {
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(closePageCallback)) {
            bundle.putString(EXTRA_CLOSE_CALLBACK, closePageCallback);
        }
        return dispatcherSchema(context, url, bundle);
    }

    /**
     * A null Bundle is allowed: the callback becomes "" and the anchor id stays null.
     */
    public static int dispatcherSchema(Context context, String url, Bundle bundle) {
        try {
            String closePageCallback = "";
            if (bundle != null) {
                closePageCallback = bundle.getString(EXTRA_CLOSE_CALLBACK, "");
            }
            Integer anchorViewId = null;
            // The anchor id is taken only when the key is present, so null means "not given",
            // while a stored -1 is later ignored by handleKukilyLaunch.
            if (bundle != null && bundle.containsKey(EXTRA_ANCHOR_VIEW_ID)) {
                anchorViewId = bundle.getInt(EXTRA_ANCHOR_VIEW_ID, -1);
            }
            try {
                // Starts at -8, the same as ERR_UNHANDLED_SCHEMA, so a container matching no
                // branch returns that code.
                int errCode = -8;
                Uri uri = getUriSafe(url);
                final String container = StdSchema.getSchemaContainer(url);
                if (container.equals(SCHEMA_CONTAINER_WEB)) {
                    errCode = handleWebLaunch(context, uri, closePageCallback);
                } else if (container.equals(SCHEMA_CONTAINER_JALDEREL)) {
                    errCode = handleKukilyLaunch(context, anchorViewId, uri, closePageCallback);
                } else if (container.equals(SCHEMA_CONTAINER_NATIVE)) {
                    errCode = handleNativeLaunch(context, uri, closePageCallback);
                } else if (container.equals(SCHEMA_CONTAINER_JUMP)) {
                    errCode = handleAppJump(context, uri);
                }
                return errCode;
            } catch (Exception e) {
                // Any exception from a handler or from container lookup is logged, and control
                // falls through to the ERR_UNHANDLED_SCHEMA return below.
                TMELog.e(TAG, e.getLocalizedMessage());
            }
        } catch (Exception e) {
            TMELog.e(TAG, e.getLocalizedMessage());
        }
        return ERRCODE.ERR_UNHANDLED_SCHEMA;
    }


    /**
     * Routes by path; an unrecognised path under the native container still returns SUC without
     * doing anything.
     */
    private static int handleNativeLaunch(Context context, Uri uri, String closePageCallback) {
        if (uri == null) {
            TMELog.e(TAG, "uri null");
            return ERRCODE.ERR_GET_URI_FAILED;
        }
        String pageName = uri.getPath();
        if (TextUtils.isEmpty(pageName)) {
            TMELog.e(TAG, "page name empty, schema:" + uri);
            return ERRCODE.ERR_SCHEMA_PAGE_NAME_EMPTY;
        }
        // Params are read before the page is known; each page handler reports a null result as
        // ERR_SCHEMA_PAGE_PARAM_EMPTY.
        JSONObject pageParams = StdSchema.getSchemaPageParams(uri);
        if (pageName.equals(NATIVE_NAME_REWARD_BOX)) {
            return handleLaunchRewardBox(context, pageParams);
        }
        if (pageName.equals(NATIVE_NAME_TAB)) {
            return handleTopTabLaunch(context, pageParams);
        }
        if (pageName.equals(NATIVE_NAME_VIDEO)) {
            return handleLaunchVideo(context, pageParams);
        }
        if (pageName.equals(NATIVE_NAME_QIANG_JIANG)) {
            return handleLaunchQiangJiangPanel(context, pageParams);
        }
        return ERRCODE.SUC;
    }

    /**
     * Routes the jump container by path; an unrecognised path returns SUC without doing anything.
     */
    private static int handleAppJump(Context context, Uri uri) {
        if (uri == null) {
            TMELog.e(TAG, "uri null");
            return ERRCODE.ERR_GET_URI_FAILED;
        }
        String pageName = uri.getPath();
        if (TextUtils.isEmpty(pageName)) {
            TMELog.e(TAG, "page name empty, schema:" + uri);
            return ERRCODE.ERR_SCHEMA_PAGE_NAME_EMPTY;
        }
        JSONObject pageParams = StdSchema.getSchemaPageParams(uri);
        if (pageName.equals(JUMP_NAME_APP_BY_LINK)) {
            return handleJumpAppLink(context, pageParams, uri);
        }
        if (pageName.equals(JUMP_NAME_APP_BY_SCHEMA)) {
            return handleJumpAppSchema(context, pageParams, uri);
        }
        return ERRCODE.SUC;
    }

    /**
     * Opens pageParams.url in an outside app through a VIEW intent. The report's first argument
     * "2" marks this link path, and its third argument is "0" when an activity started and "2"
     * otherwise. SUC is returned even if no browser could open the link; the outcome shows only in
     * the report.
     */
    private static int handleJumpAppLink(Context context, JSONObject pageParams, Uri uri) {
        if (context == null) {
            TMELog.e(TAG, "context null");
            return ERRCODE.ERR_CONTEXT_NULL;
        }
        if (uri == null) {
            TMELog.e(TAG, "uri null");
            return ERRCODE.ERR_GET_URI_FAILED;
        }
        if (pageParams == null) {
            TMELog.e(TAG, "pageParams null");
            return ERRCODE.ERR_SCHEMA_PAGE_PARAM_EMPTY;
        }
        String url = pageParams.optString("url", "");
        String target = pageParams.optString("target", "");
        TMELog.i(TAG, "will jump to: " + url);
        if (TextUtils.isEmpty(url)) {
            TMELog.e(TAG, "empty url link");
            ReportBiz.reportAppJump("2", target, "2", uri.toString());
            return ERRCODE.ERR_SCHEMA_JUMPU_URL_EMPTY;
        }
        
        boolean success = openSystemWebBrowser(context, url);
        TMELog.i(TAG, "start open url: " + url + " result: " + success);
        if (success) {
            ReportBiz.reportAppJump("2", target, "0", uri.toString());
        } else {
            ReportBiz.reportAppJump("2", target, "2", uri.toString());
        }
        
        return ERRCODE.SUC;
    }

    /**
     * Tries pageParams.url as a schema for another app. If no activity handles it,
     * downloadUrlForAndroid is opened in the browser instead. The report's first argument "1"
     * marks this path, and its third argument records the outcome: "0" direct jump, "1" fell back
     * to the download link, "2" nothing opened.
     */
    private static int handleJumpAppSchema(Context context, JSONObject pageParams, Uri uri) {
        if (context == null) {
            TMELog.e(TAG, "context null");
            return ERRCODE.ERR_CONTEXT_NULL;
        }
        if (uri == null) {
            TMELog.e(TAG, "uri null");
            return ERRCODE.ERR_GET_URI_FAILED;
        }
        if (pageParams == null) {
            TMELog.e(TAG, "pageParams null");
            return ERRCODE.ERR_SCHEMA_PAGE_PARAM_EMPTY;
        }
        String schemaUrl = pageParams.optString("url", "");
        String target = pageParams.optString("target", "");
        String downloadUrl = pageParams.optString("downloadUrlForAndroid", "");
        if (TextUtils.isEmpty(schemaUrl)) {
            TMELog.e(TAG, "empty schema");
            ReportBiz.reportAppJump("1", target, "2", uri.toString());
            return ERRCODE.ERR_SCHEMA_JUMPU_URL_EMPTY;
        }

        Uri u = getUriSafe(schemaUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, u);
        // NEW_TASK lets startActivity work when the context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        TMELog.i(TAG, "will jump to: " + schemaUrl);
        try {
            context.startActivity(intent);
            ReportBiz.reportAppJump("1", target, "0", uri.toString());
            TMELog.i(TAG, "jump " + schemaUrl + " success");
        } catch (ActivityNotFoundException e) {
            // An empty downloadUrl makes openSystemWebBrowser return false at once, so the report
            // records "2".
            boolean success = openSystemWebBrowser(context, downloadUrl);
            TMELog.i(TAG, "jump " + schemaUrl + " failed");
            TMELog.i(TAG, "start download url: " + downloadUrl + " result: " + success);
            if (success) {
                ReportBiz.reportAppJump("1", target, "1", uri.toString());
            } else {
                ReportBiz.reportAppJump("1", target, "2", uri.toString());
            }
        }
        return ERRCODE.SUC;
    }

    /**
     * Returns true only when startActivity does not throw ActivityNotFoundException; an empty URL
     * or null context returns false without trying.
     */
    private static boolean openSystemWebBrowser(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            TMELog.e(TAG, "openSystemWebBrowser failed: empty url");
            return false;
        }
        if (context == null) {
            TMELog.e(TAG, "openSystemWebBrowser failed: empty context");
            return false;
        }
        Uri u = getUriSafe(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, u);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        TMELog.i(TAG, "openSystemWebBrowser will open url : " + url);
        try {
            context.startActivity(intent);
            TMELog.i(TAG, "openSystemWebBrowser success, url : " + url);
            return true;
        } catch (ActivityNotFoundException e) {
            TMELog.e(TAG, "openSystemWebBrowser failed, activity not found");
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Requires the "source" key, which is passed on as the room id; if it is missing, getString
     * throws and ERR_PAGE_DATA_JSON_FAILED is returned before any event is published.
     */
    private static int handleLaunchRewardBox(Context context, JSONObject pageParams) {
        if (pageParams == null) {
            return ERRCODE.ERR_SCHEMA_PAGE_PARAM_EMPTY;
        }
        String roomId = "";
        try {
            roomId = pageParams.getString("source");
        } catch (JSONException e) {
            TMELog.e(TAG, e.getLocalizedMessage());
            return ERRCODE.ERR_PAGE_DATA_JSON_FAILED;
        }
        NotificationCenter.defaultCenter().publish(new LiveEvent.OpenTreasureBoxDataListPanel(roomId));
        return ERRCODE.SUC;
    }

    /**
     * Only checks that params exist; their content is not read, and the event always carries an
     * empty string.
     */
    private static int handleLaunchQiangJiangPanel(Context context, JSONObject pageParams) {
        if (pageParams == null) {
            return ERRCODE.ERR_SCHEMA_PAGE_PARAM_EMPTY;
        }
        NotificationCenter.defaultCenter().publish(new LiveEvent.OpenQiangJiangPanel(""));
        return ERRCODE.SUC;
    }

    /**
     * Both keys are optional: a missing tabid becomes -1 and missing webParams becomes "" in the
     * TagJump event.
     */
    private static int handleTopTabLaunch(Context context, JSONObject pageParams) {
        if (pageParams == null) {
            return ERRCODE.ERR_SCHEMA_PAGE_PARAM_EMPTY;
        }
        String item = pageParams.optString("webParams", "");
        int tabId = pageParams.optInt("tabid", -1);
        NotificationCenter.defaultCenter().publish(new LiveEvent.TagJump(tabId, item));
        return ERRCODE.SUC;
    }

    /**
     * getString/getInt throw on a missing key, so vids, titles, visitNums, index, singlePage and
     * source are all required. Any missing key returns ERR_PAGE_DATA_JSON_FAILED. Each list value
     * is itself a JSON array encoded as a string, for example vids = "[\"a\",\"b\"]".
     */
    private static int handleLaunchVideo(Context context, JSONObject pageParams) {
        if (pageParams == null) {
            return ERRCODE.ERR_SCHEMA_PAGE_PARAM_EMPTY;
        }
        try {
            String vidStr = pageParams.getString("vids");
            ArrayList<String> vids = getVidArray(vidStr);
            // getVidArray returns an empty list when the string is not a valid array, so malformed
            // and empty vids both end here.
            if (vids == null || vids.size() <= 0) {
                return ERRCODE.ERR_VIDEO_VID_EMPTY;
            }

            String titlesStr = pageParams.getString("titles");
            ArrayList<String> titles = getTitleArray(titlesStr);

            String numsStr = pageParams.getString("visitNums");
            ArrayList<Integer> nums = getCommentNumArray(numsStr);

            int playIndex = pageParams.getInt("index");
            int singlePageInt = pageParams.getInt("singlePage");
            
            String playMode = pageParams.getString("source");

            // A present but empty source is replaced with "4" before it is passed on as the play
            // mode.
            if (TextUtils.isEmpty(playMode)) {
                playMode = "4";
            }

            boolean singlePage = false;
            // Only the value 1 selects the standalone activity; 0 or any other number plays inside
            // the live view.
            if (singlePageInt == 1) {
                singlePage = true;
            } else {
                singlePage = false;
            }

            if (!singlePage) {
                LiveViewEvent.Companion.launchVideoView(vids, titles, playIndex, nums, playMode);
            } else {
                // 打开单独的Activity播放
                Intent intent = new Intent(context, VideoPlayActivity.class);
                intent.putExtra("vids", vids);
                intent.putExtra("titles", titles);
                intent.putExtra("index", playIndex);
                intent.putExtra("nums", nums);
                intent.putExtra("source", playMode);
                // NEW_TASK is needed because the context here may be an application context rather
                // than an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }

        } catch (JSONException e) {
            TMELog.e(TAG, e.getLocalizedMessage());
            return ERRCODE.ERR_PAGE_DATA_JSON_FAILED;
        }
        return ERRCODE.SUC;
    }

    /**
     * Opens pageParams.url in a web panel whose look depends on the path: /transparentWeb gives a
     * panel with no title bar and zero title colours, and any other path gives a titled panel with
     * the fixed colours below. Dismissing the panel always publishes the close callback name, even
     * when it is empty.
     */
    private static int handleWebLaunch(Context context, Uri uri, String closePageCallback) {
        if (uri == null) {
            TMELog.e(TAG, "uri null");
            return ERRCODE.ERR_GET_URI_FAILED;
        }
        String pageName = uri.getPath();
        if (TextUtils.isEmpty(pageName)) {
            TMELog.e(TAG, "page name empty, schema:" + uri);
            return ERRCODE.ERR_SCHEMA_PAGE_NAME_EMPTY;
        }
        String webUrl = "";
        try {
            JSONObject pageParams = StdSchema.getSchemaPageParams(uri);
            // getString throws when "url" is absent, which is reported as
            // ERR_SCHEMA_PAGE_PARAM_JSON_FAILED; a present but empty url gives ERR_WEB_URL_EMPTY
            // instead.
            webUrl = pageParams.getString("url");
            if (TextUtils.isEmpty(webUrl)) {
                TMELog.e(TAG, "webUrl empty, schema:" + uri);
                return ERRCODE.ERR_WEB_URL_EMPTY;
            }
        } catch (JSONException e) {
            TMELog.e(TAG, e.getLocalizedMessage());
            return ERRCODE.ERR_SCHEMA_PAGE_PARAM_JSON_FAILED;
        }
        boolean transparentWebview = pageName.equals(SCHEMA_PAGE_TRANSPARENT_WEB);

        boolean showTitleBar = !transparentWebview;
        // A query parameter outside pageParams; when it is missing or not an integer, the
        // orientation is 0.
        int orientation = queryDecodeParameterOrientation(uri, "orientation", 0);
        int titleBarColor = transparentWebview ? 0 : 0xFF0B1423;
        int titleBarTextColor = transparentWebview ? 0 : 0xFFFFFFFF;
        WebPanelManager.getInstance(context).showPanel(webUrl, !transparentWebview,
                showTitleBar, transparentWebview, titleBarColor, titleBarTextColor, orientation, new DialogInterface.OnDismissListener() {
                    //关闭回调事件
					@Override
                    public void onDismiss(DialogInterface dialog) {
                        NotificationCenter.defaultCenter().publish(new TMESWebViewCloseCallback(closePageCallback));
                    }
                });
        return ERRCODE.SUC;
    }

    /**
     * When the jalderel feature is on, publishes an open-page event with the page name and the
     * page params, plus the close callback and any anchor id. When it is off, an error page or
     * message is shown instead, and ERR_JALDEREL_DISABLED or ERR_URL_EMPTY is returned.
     */
    private static int handleKukilyLaunch(Context context, Integer anchorViewId, Uri uri, String closePageCallback) {
        if (uri == null) {
            TMELog.e(TAG, "uri null");
            return ERRCODE.ERR_GET_URI_FAILED;
        }
        String pageName = StdSchema.getJalderelSchemaPageName(uri);
        if (TextUtils.isEmpty(pageName)) {
            TMELog.e(TAG, "page name empty, schema:" + uri);
            return ERRCODE.ERR_SCHEMA_PAGE_NAME_EMPTY;
        }
        JSONObject pageData = new JSONObject();
        try {
            pageData = StdSchema.getSchemaPageParams(uri);
            // The callback is always written, even as "", so the opened page can read the key
            // without checking for it.
            pageData.put(EXTRA_CLOSE_CALLBACK, closePageCallback);
            if (anchorViewId != null && anchorViewId != -1) {
                pageData.put(EXTRA_ANCHOR_VIEW_ID, anchorViewId);
            }
        } catch (JSONException e) {
            TMELog.e(TAG, e.getLocalizedMessage());
            return ERRCODE.ERR_PAGE_DATA_JSON_FAILED;
        }
        if (!TMESKBizManager.featureEnabled()) {
            String errorUrl = pageData.optString("errorUrl", "");
            // Without errorUrl, the fallback can only show errorMsg as a toast, if there is one,
            // and no page is opened.
            if (TextUtils.isEmpty(errorUrl)) {
                String errorMsg = pageData.optString("errorMsg", "");
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtil.show(context, errorMsg);
                }
                return ERRCODE.ERR_URL_EMPTY;
            }

            // Without a callback name, errorUrl is wrapped as pageParams={"url": errorUrl},
            // URL-encoded, in a SCHEMA_URL_SCHEME web /transparentWeb schema and dispatched again.
            // That path goes to handleWebLaunch, so it cannot recurse back into this method.
            if (TextUtils.isEmpty(closePageCallback)) {
                String schema = "";
                try {
                    JSONObject pageParams = new JSONObject();
                    pageParams.put("url", errorUrl);
                    schema = SchemaDispatcherStd.SCHEMA_URL_SCHEME + "://" +
                            SchemaDispatcherStd.SCHEMA_CONTAINER_WEB + SCHEMA_PAGE_TRANSPARENT_WEB +
                            "?" + SCHEMA_PAGE_PARAM + "=" + URLEncoder.encode(pageParams.toString(), "UTF-8");
                } catch (Exception e) {
                    TMELog.i(TAG, e.getLocalizedMessage());
                }
                if (!TextUtils.isEmpty(schema)) {
                    SchemaDispatcherStd.dispatcherSchema(context, schema);
                }
            } else {
                // With a callback name, a panel is shown directly so that dismissal can publish
                // the jalderel close event carrying that name.
                WebPanelManager.getInstance(context).showPanelWithoutTitleBar(errorUrl, true, new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (!TextUtils.isEmpty(closePageCallback)) {
                            NotificationCenter.defaultCenter().publish(new TMESJalderelCloseCallback(closePageCallback, null));
                        }
                    }
                });
            }
            // Returned even when a fallback page was shown, so callers can tell the jalderel page
            // itself did not open.
            return ERRCODE.ERR_JALDEREL_DISABLED;
        }
        // Kuikly页面直接开启页面即可
        NotificationCenter.defaultCenter().publish(TMESPageEvent.obtainOpenPageEvent(pageName, pageData));
        return ERRCODE.SUC;
    }

    /**
     * A missing parameter makes getQueryParameter return null, URLDecoder.decode then throws on
     * it, and the catch turns the result into "".
     */
    private static String queryDecodeParameter(Uri uri, String parameterName) {
        String result = "";
        try {
            result = uri.getQueryParameter(parameterName);
            result = URLDecoder.decode(result, "UTF-8");
        } catch (Exception e) {
            TMELog.e(TAG, e.getLocalizedMessage());
            result = "";
        }
        return result;
    }

    /**
     * Returns null both when the parameter is absent and when it is not a valid integer, for
     * example "abc".
     */
    private static Integer queryDecodeParameterInt(Uri uri, String parameterName) {
        Integer result = null;
        String par = queryDecodeParameter(uri, parameterName);
        if (TextUtils.isEmpty(par)) {
            return result;
        }
        try {
            result = Integer.valueOf(par);
        } catch (Exception e) {
            TMELog.e(TAG, e.getLocalizedMessage());
        }
        return result;
    }

    /**
     * Only the integer 1 maps to true; any other integer maps to false, and an absent or
     * non-numeric value keeps the default.
     */
    private static boolean queryDecodeParameterBoolean(Uri uri, String parameterName, boolean defaultValue) {
        Integer val = queryDecodeParameterInt(uri, parameterName);
        if (val != null) {
            defaultValue = val == 1;
        }
        return defaultValue;
    }

    /**
     * Reads and parses the parameter twice; for example, orientation=2 gives 2, and orientation=x
     * gives the default.
     */
    private static int queryDecodeParameterOrientation(Uri uri, String parameterName, int defaultValue) {
        return queryDecodeParameterInt(uri, parameterName) == null ? defaultValue : queryDecodeParameterInt(uri, parameterName);
    }

    /**
     * Any exception during parsing yields null, which is why every handler checks the URI for null
     * first.
     */
    private static Uri getUriSafe(String url) {
        try {
            return Uri.parse(url);
        } catch (Exception e) {
            TMELog.e(TAG, e.getLocalizedMessage());
        }
        return null;
    }

    /**
     * Parse failure yields an empty list rather than null; optString turns non-string entries into
     * their text form, and null entries become "".
     */
    private static ArrayList<String> getVidArray(String vidsStr) {
        JSONArray array = null;
        try {
            array = new JSONArray(vidsStr);
        } catch (JSONException e) {
            TMELog.e(TAG, e.getLocalizedMessage());
        }
        if (array == null) {
            return new ArrayList<String>();
        }
        ArrayList<String> vids = new ArrayList<>();
        try {
            for (int index = 0; index < array.length(); index++) {
                String vid = array.optString(index);
                vids.add(vid);
            }
        } catch (Exception e) {
            TMELog.e(TAG, e.getLocalizedMessage());
        }
        return vids;
    }

    /**
     * Same conversion as getVidArray: an invalid array gives an empty list, and each entry becomes
     * a string.
     */
    private static ArrayList<String> getTitleArray(String titleStr) {
        JSONArray array = null;
        try {
            array = new JSONArray(titleStr);
        } catch (JSONException e) {
            TMELog.e(TAG, e.getLocalizedMessage());
        }
        if (array == null) {
            return new ArrayList<String>();
        }
        ArrayList<String> titles = new ArrayList<>();
        try {
            for (int index = 0; index < array.length(); index++) {
                String title = array.optString(index);
                titles.add(title);
            }
        } catch (Exception e) {
            TMELog.e(TAG, e.getLocalizedMessage());
        }
        return titles;
    }

    /**
     * Each entry is parsed as an integer, and an empty or non-numeric entry becomes 1. For
     * example, ["12","","x"] gives [12, 1, 1], so the list keeps one value per entry.
     */
    private static ArrayList<Integer> getCommentNumArray(String numsStr) {
        JSONArray array = null;
        try {
            array = new JSONArray(numsStr);
        } catch (JSONException e) {
            TMELog.e(TAG, e.getLocalizedMessage());
        }
        if (array == null) {
            return new ArrayList<>();
        }
        ArrayList<Integer> nums = new ArrayList<>();
        try {
            for (int index = 0; index < array.length(); index++) {
                try {
                    String vid = array.optString(index);
                    if (TextUtils.isEmpty(vid)) {
                        nums.add(1);
                    } else {
                        nums.add(Integer.valueOf(vid));
                    }
                } catch (Exception e) {
                    nums.add(1);
                }
            }
        } catch (Exception e) {
            TMELog.e(TAG, e.getLocalizedMessage());
        }
        return nums;
    }


    /**
     * 快捷方式获取kuikly的pageName
     */
    public static String getJalderelPageName(String schema) {
        // Calls StdSchema's String overload; the dispatcher itself uses the Uri overload on the
        // already-parsed URI.
        return StdSchema.getJalderelSchemaPageName(schema);
    }
}

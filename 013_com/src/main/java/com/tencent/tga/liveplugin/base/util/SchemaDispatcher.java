package com.tencent.tga.liveplugin.base.util;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.tga.liveplugin.base.model.TMESWebViewCloseCallback;
import com.tencent.tga.liveplugin.live.common.broadcast.LiveEvent;
import com.tencent.tga.liveplugin.live.liveView.event.LiveViewEvent;
import com.tencent.tga.liveplugin.live.title.bean.TitleTagBean;
import com.tencent.tga.liveplugin.video.VideoPlayActivity;
import com.tencent.tga.liveplugin.webview.WebPanelManager;
import com.tencent.tme.biz.network.Configs;
import com.tencent.tme.log.TMELog;
import com.tencent.tme.notification.NotificationCenter;
import com.tencent.tmes.tkuikly.base.IJalderelPage;
import com.tencent.tmes.tkuikly.base.TMESKBizManager;
import com.tencent.tmes.tkuikly.common.TMESJalderelCloseCallback;
import com.tencent.tmes.tkuikly.common.TMESPageEvent;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SchemaDispatcher {

    private static final String TAG = "SchemaDispatcher";

    /**
     * Result codes returned by the dispatch methods. ERR_GET_URI_FAILED is also returned when a
     * native name is unknown or a tab schema yields no TitleTagBean, so callers cannot treat it as
     * a parse failure alone.
     */
    public static class ERRCODE {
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
        public static final int ERR_VIDEO_VID_EMPTY  = -11;
        public static final int ERR_VID_LIST_JSON_FAILED  = -12;
        public static final int ERR_VIDEO_TITLE_EMPTY = -13;
        public static final int ERR_LAUNCH_SINGLE_VIDEO_ACTIVITY_FAILED = -14;
        public static final int ERR_CONTEXT_NULL = -15;
    }

    private static final String NATIVE_NAME_REWARD_BOX      = "rewardBox";
    private static final String NATIVE_NAME_QIANG_JIANG      = "qiangjiang";

    /**
     * Same host that the prefix checks in dispatcherSchema match against, so a changed value must
     * change those literals too.
     */
    public static final String SCHEMA_HOST  = "tmes_codm";
    /**
     * Bundle key for the close callback; handleKukilyLaunch also copies it into the page JSON
     * under the same name.
     */
    public static final String EXTRA_CLOSE_CALLBACK = "closePageCallback";
    public static final String EXTRA_ANCHOR_VIEW_ID = "anchorViewId";

    public static int dispatcherSchema(Context hostContext, String schema){
        // An empty callback means no key is put in the Bundle, so the handlers read "" as the
        // callback.
        return dispatcherSchema(hostContext, schema, "");
    }

    public static int dispatcherSchema(Context hostContext, String schema, String closeCallback) {
        // The callback is stored only when it is non-empty, so the Bundle overload falls back to
        // its "" default otherwise.
        Bundle extra = new Bundle();
        if(!TextUtils.isEmpty(closeCallback)){
            extra.putString(EXTRA_CLOSE_CALLBACK, closeCallback);
        }
        return dispatcherSchema(hostContext, schema, extra );
    }

    public static int dispatcherSchema(Context hostContext, String schema, Integer anchorViewId) {
        Bundle extra = new Bundle();
        // A null id leaves the key absent, which the Bundle overload treats as no anchor (null),
        // not as -1.
        if( anchorViewId != null){
            extra.putInt(EXTRA_ANCHOR_VIEW_ID, anchorViewId);
        }
        return dispatcherSchema(hostContext, schema, extra);

    }

    /**
     * All overloads end here. Any exception thrown by a handler is caught and reported as
     * ERR_UNHANDLED_SCHEMA, so this method returns a code rather than throwing.
     */
    public static int dispatcherSchema(Context hostContext, String schema, Bundle extra) {
        try{
            // Standard schemas are checked before the empty-schema test, so their handling, extras
            // included, is left entirely to SchemaDispatcherStd.
            if( SchemaDispatcherStd.isStandardSchema(schema) ){
                return SchemaDispatcherStd.dispatcherSchema(hostContext, schema, extra);
            }

            String closeCallback = "";
            if(extra != null){
                closeCallback = extra.getString(EXTRA_CLOSE_CALLBACK, "" );
            }

            Integer anchorViewId = null;
            if( extra != null && extra.containsKey( EXTRA_ANCHOR_VIEW_ID)){
                // The key is known to be present here, so the -1 default is only a formality; a
                // caller who stored -1 gets -1, which handleKukilyLaunch treats as no anchor.
                anchorViewId = extra.getInt(EXTRA_ANCHOR_VIEW_ID, -1);
            }

            if(TextUtils.isEmpty(schema)){
                TMELog.e(TAG, "dispatcherSchema schema empty");
                return ERRCODE.ERR_SCHEMA_EMPTY;
            }

            if(schema.startsWith("tmes_codm://video")){
                return handleLaunchVideo( hostContext, schema);
            } else if(schema.startsWith("tmes_codm://web")){
                return handleWebLaunch(hostContext, schema, closeCallback);
            } else if( schema.startsWith("tmes_codm://jalderel") ){
                return handleKukilyLaunch(hostContext, anchorViewId, schema, closeCallback);
            } else if(schema.startsWith("tmes_codm://tab")) {
                return handleTopTabLaunch(hostContext, schema, closeCallback);
            } else if(schema.startsWith("tmes_codm://native")){
                return handleNativeViewLaunch(hostContext, schema, closeCallback);
            }else {
                TMELog.e(TAG,"unhandled schema:"+schema);
                return ERRCODE.ERR_UNHANDLED_SCHEMA;
            }
        }catch (Exception e){
            TMELog.e(TAG,e.getLocalizedMessage());
            return ERRCODE.ERR_UNHANDLED_SCHEMA;
        }
    }

    /**
     * Reads "vids", "titles" and "visitNums" as JSON array strings. With singlePage=1 it starts
     * VideoPlayActivity; otherwise it asks LiveViewEvent to show the video view. Only a missing or
     * empty vid list fails: the other lists may be empty or of a different length.
     */
    private static int handleLaunchVideo(Context hostContext, String schema){

        Uri uri = getUriSafe(schema);
        if(uri == null){
            TMELog.e(TAG, "uri null,  schema:"+schema);
            return ERRCODE.ERR_GET_URI_FAILED;
        }
        String vidArrayStr = queryDecodeParameter(uri, "vids");
        ArrayList<String> vidList = getVidArray(vidArrayStr);
        // A missing "vids" value reaches getVidArray as "", which JSONArray cannot parse, so it
        // yields an empty list and this code.
        if(vidList == null || vidList.size() <= 0){
            return ERRCODE.ERR_VIDEO_VID_EMPTY;
        }

        String titleArrayStr = queryDecodeParameter(uri, "titles");
        ArrayList<String> titleList = getTitleArray(titleArrayStr);

        String visitNumStr = queryDecodeParameter(uri, "visitNums");
        ArrayList<Integer> visitNumList = getCommentNumArray(visitNumStr);

        Integer index = queryDecodeParameterInt(uri, "index");
        if( index == null ) index = 0;

        Integer singlePageParam = queryDecodeParameterInt(uri, "singlePage");
        if( singlePageParam == null ) singlePageParam = 0;
        // Only the value 1 selects the activity. Any other number, a missing value or text that is
        // not a number uses the in-view player.
        boolean singlePage = singlePageParam == 1;

        String source = queryDecodeParameter(uri, "source");
        if(TextUtils.isEmpty(source)) source = "4";

        if(singlePage){
            try{
                Intent intent = new Intent(hostContext, VideoPlayActivity.class);
                intent.putExtra("vids", vidList);
                intent.putExtra("titles", titleList);
                intent.putExtra("index", index);
                intent.putExtra("nums", visitNumList);
                intent.putExtra("source", source);
                // The context may not be an Activity, and starting an activity from a non-Activity
                // context requires FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                hostContext.startActivity(intent);
                return ERRCODE.SUC;
            }catch (Exception e){
                TMELog.e(TAG, e.getLocalizedMessage());
                return ERRCODE.ERR_LAUNCH_SINGLE_VIDEO_ACTIVITY_FAILED;
            }
        }else{
            LiveViewEvent.Companion.launchVideoView(vidList, titleList, index, visitNumList, source);
            return ERRCODE.SUC;
        }
    }

    /**
     * Shows the decoded "url" in a web panel. Its options come from query flags whose only true
     * value is 1, an orientation constant (landscape by default) and a colour. When the panel is
     * dismissed, a TMESWebViewCloseCallback carrying closeCallback is published, even when
     * closeCallback is empty.
     */
    private static int handleWebLaunch(Context hostContext, String schema, String closeCallback){

        Uri uri = getUriSafe(schema);
        if(uri == null){
            TMELog.e(TAG, "uri null,  schema:"+schema);
            return ERRCODE.ERR_GET_URI_FAILED;
        }

        String webUrl = queryDecodeParameter(uri, "url");
        if(TextUtils.isEmpty(webUrl)){
            TMELog.e(TAG, "webUrl empty, schema:"+schema);
            return ERRCODE.ERR_WEB_URL_EMPTY;
        }

        boolean pausePlayer = queryDecodeParameterBoolean(uri, "pausePlayer", true);
        boolean hasTitleBar = queryDecodeParameterBoolean(uri, "noTitleBar", true);
        int orientation = queryDecodeParameterOrientation(uri, "orientation", ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        // The key is read exactly as spelled; a fallback schema built in handleKukilyLaunch uses
        // the same spelling.
        Integer panelBgColor = queryDecodeParameterColor(uri, "backgroudColor");
        if( panelBgColor == null) panelBgColor = 0xff0b1423;

        Integer alpha = null;
        try{
            alpha = Color.alpha( panelBgColor );
        }catch (Exception e){
            TMELog.e(TAG, e.getLocalizedMessage());
        }
        if( alpha == null ) alpha = -1;
        // Only a fully transparent alpha marks the panel transparent. For example,
        // backgroudColor=00000000 becomes "#00000000" with alpha 0, so transparent is true. The
        // default 0xff0b1423 has alpha 0xff (255), so it is opaque.
        boolean transparent = alpha == 0x00;

        WebPanelManager.getInstance(hostContext).showPanel(
                webUrl,
                transparent,
                pausePlayer,
                hasTitleBar,
                panelBgColor,
                alpha,
                orientation,
                new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        NotificationCenter.defaultCenter().publish(new TMESWebViewCloseCallback(closeCallback));
                    }
                });
        return ERRCODE.SUC;
    }

    /**
     * Publishes a LiveEvent.TagJump built from the id that TitleTagBean parses out of the whole
     * schema, together with the raw "webParams" value ("" when absent).
     */
    private static int handleTopTabLaunch(Context context, String schema, String closeCallback){
        Uri uri = getUriSafe(schema);
        if (uri == null) {
            TMELog.e(TAG, "uri null,  schema:" + schema);
            return ERRCODE.ERR_GET_URI_FAILED;
        }

        TitleTagBean bean = TitleTagBean.parse(schema);
        String webParams = queryDecodeParameter(uri, "webParams");

        if (bean == null) {
            return ERRCODE.ERR_GET_URI_FAILED;
        }

        NotificationCenter.defaultCenter().publish( new  LiveEvent.TagJump(bean.getId(), webParams));
        return ERRCODE.SUC;
    }

    /**
     * Maps the "name" value to one panel-opening event, each given the "source" value ("" when
     * absent). Any other name, or no name, fails with ERR_GET_URI_FAILED and publishes nothing.
     */
    private static int handleNativeViewLaunch(Context hostContext, String schema, String closeCallback){
        Uri uri = getUriSafe(schema);
        if(uri == null){
            TMELog.e(TAG, "uri null,  schema:"+schema);
            return ERRCODE.ERR_GET_URI_FAILED;
        }
        String source = queryDecodeParameter(uri, "source");
        String name = queryDecodeParameter(uri, "name");
        if( !TextUtils.isEmpty(name) && name.equals(NATIVE_NAME_REWARD_BOX) ){
            //打开宝箱直播间
            NotificationCenter.defaultCenter().publish(new LiveEvent.OpenTreasureBoxDataListPanel(source));
        }else{
            if( !TextUtils.isEmpty(name) && name.equals(NATIVE_NAME_QIANG_JIANG) ){
                NotificationCenter.defaultCenter().publish(new LiveEvent.OpenQiangJiangPanel(source));
            }else{
                return ERRCODE.ERR_GET_URI_FAILED;
            }
        }
        return ERRCODE.SUC;
    }


    /**
     * Builds the page JSON from "pageData" and adds the close callback and anchor id to it. It
     * then either publishes an open-page event or, when the feature is off, falls back to a web
     * page.
     */
    private static int handleKukilyLaunch(Context hostContext, Integer anchorViewId, String schema, String closePageCallback){

        Uri uri = getUriSafe(schema);
        if(uri == null){
            TMELog.e(TAG, "uri null,  schema:"+schema);
            return ERRCODE.ERR_GET_URI_FAILED;
        }

        String pageData = queryDecodeParameter(uri, "pageData");
        JSONObject pageDataObj = new JSONObject();

        try {
            if( TextUtils.isEmpty(pageData) ){
                pageDataObj = new JSONObject();
            }else{
                // Malformed pageData fails here with ERR_PAGE_DATA_JSON_FAILED before the feature
                // check, so the errorUrl fallback is never reached for it.
                pageDataObj = new JSONObject(pageData);
            }
            //把EXTRA_CLOSE_CALLBACK和EXTRA_ANCHOR_VIEW_ID放到pageData中一起传递
            pageDataObj.put(EXTRA_CLOSE_CALLBACK, closePageCallback);
            // -1 is treated like null, so an anchor id of -1 is never passed to the page.
            if( anchorViewId != null && anchorViewId != -1){
                pageDataObj.put(EXTRA_ANCHOR_VIEW_ID, anchorViewId);
            }
        } catch (JSONException e) {
            TMELog.e(TAG, e.getLocalizedMessage());
            return ERRCODE.ERR_PAGE_DATA_JSON_FAILED;
        }

        // With the feature off, every path returns a failure code, even after a fallback page was
        // shown. A caller should not read ERR_JALDEREL_DISABLED as "nothing was displayed".
        if(!TMESKBizManager.featureEnabled()){
            // Jalderel 不可用时，回退到 errorUrl 指定的网页
            String errorUrl = pageDataObj.optString("errorUrl", "");
            if(TextUtils.isEmpty(errorUrl)){
                String errorMsg = pageDataObj.optString("errorMsg", "");
                if(!TextUtils.isEmpty(errorMsg)){
                    ToastUtil.show(hostContext, errorMsg);
                }
                return ERRCODE.ERR_URL_EMPTY;
            }else{
                if(TextUtils.isEmpty(closePageCallback)){
                    String webSchema = "";
                    try{
                        // The URL is encoded so its own '&' and '=' stay inside the url value.
                        // pausePlayer=0 keeps the player running, and a zero alpha makes the
                        // re-dispatched web panel transparent.
                        webSchema = "tmes_codm://web?url="+ URLEncoder.encode(errorUrl,"UTF-8")+"&pausePlayer=0&backgroudColor=00000000";
                    }catch (Exception e){
                        TMELog.i(TAG, e.getLocalizedMessage());
                    }
                    if(!TextUtils.isEmpty(webSchema)){
                        // This re-enters the public two-argument dispatcher, so the fallback goes
                        // through handleWebLaunch with an empty close callback; its result code is
                        // ignored.
                        SchemaDispatcher.dispatcherSchema(hostContext, webSchema);
                    }
                }else{
                    // With a callback present, the panel's dismissal publishes
                    // TMESJalderelCloseCallback, which is the close signal the page would normally
                    // send, instead of the web-view close event.
                    WebPanelManager.getInstance(hostContext).showPanelWithoutTitleBar(errorUrl, true, new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            if(!TextUtils.isEmpty(closePageCallback)){
                                NotificationCenter.defaultCenter().publish( new TMESJalderelCloseCallback(closePageCallback, null));
                            }
                        }
                    });
                }
            }
            return ERRCODE.ERR_JALDEREL_DISABLED;
        }

        // The page name is required only when the feature is enabled; pageData may be empty, which
        // yields a JSON object holding just the callback (and anchor).
        String pageName = queryDecodeParameter(uri, "page");
        if(TextUtils.isEmpty(pageName)){
            TMELog.e(TAG, "pageName empty, schema:"+schema);
            return ERRCODE.ERR_PAGE_NAME_EMPTY;
        }
        NotificationCenter.defaultCenter().publish( TMESPageEvent.obtainOpenPageEvent(pageName, pageDataObj));
        return ERRCODE.SUC;
    }

    /**
     * Never returns null: a missing key or any exception gives "", so callers only need
     * TextUtils.isEmpty checks.
     */
    private static String queryDecodeParameter(Uri uri, String key){
        String ret = "";
        try{
            // getQueryParameter already decodes the value once; a second decode would eat its '%' and '+'.
            ret = uri.getQueryParameter(key);
            if(ret == null) ret = "";
        }catch (Exception e){
            TMELog.e(TAG, e.getLocalizedMessage());
        }
        return ret;
    }

    /**
     * Returns null for a missing, empty or non-integer value. For example, "2" gives 2 and "abc"
     * gives null, and callers then apply their own defaults.
     */
    private static Integer queryDecodeParameterInt(Uri uri, String key){
        String paramStr = queryDecodeParameter(uri, key);
        if(TextUtils.isEmpty(paramStr)){
            return null;
        }

        Integer val = null;
        try{
            val = Integer.valueOf(paramStr);
        }catch (Exception e){
            TMELog.e(TAG, e.getLocalizedMessage());
        }
        return val;
    }

    /**
     * A missing '#' is added before parsing, so "ff0000" is read as "#ff0000". A value
     * Color.parseColor rejects gives null, and handleWebLaunch then uses its default colour.
     */
    private static Integer queryDecodeParameterColor(Uri uri, String key){
        String paramStr = queryDecodeParameter(uri, key);
        if(TextUtils.isEmpty(paramStr)){
            return null;
        }

        try{
            paramStr = paramStr.startsWith("#") ? paramStr : "#" + paramStr;
            return Color.parseColor(paramStr);
        }catch (Exception e){
            TMELog.e(TAG, e.getLocalizedMessage());
            return null;
        }
    }


    /**
     * Only an integer value of 1 is true. For example, pausePlayer=0 gives false, while
     * pausePlayer=yes is not an integer and keeps defaultVal.
     */
    private static boolean queryDecodeParameterBoolean(Uri uri, String key, boolean defaultVal){
        Integer val = queryDecodeParameterInt(uri, key);
        if( val != null ) {
            defaultVal = val == 1;
        }
        return defaultVal;
    }

    /**
     * Returns the integer as given, with no range check, so it must already be an ActivityInfo
     * orientation constant. A missing or non-integer value gives defaultVal.
     */
    private static int queryDecodeParameterOrientation(Uri uri, String key, int defaultVal){
        Integer ori = queryDecodeParameterInt(uri, key);
        if (ori == null) return defaultVal;
        ori = queryDecodeParameterInt(uri, key);
        return ori;
    }

    /**
     * Turns any parse exception into null, which every handler reports as ERR_GET_URI_FAILED.
     */
    private static Uri getUriSafe(String schema){
        try{
            return Uri.parse(schema);
        }catch ( Exception e){
            TMELog.e(TAG, e.getLocalizedMessage());
            return null;
        }
    }

    /**
     * Each element is taken with optString, so a JSON number such as 123 becomes "123". Input that
     * is not a JSON array, "" included, yields an empty list.
     */
    private static ArrayList<String> getVidArray(String vidStr){
        JSONArray vidArray = null;

        try {
            vidArray = new JSONArray(vidStr);
        } catch (JSONException e) {
            TMELog.e(TAG, e.getLocalizedMessage());
        }
        if (vidArray == null) {
            return new ArrayList<String>();
        }
        ArrayList<String> vidArrayList = new ArrayList<>();
        try {
            for (int i = 0; i < vidArray.length(); i++) {
                String data = vidArray.optString(i);
                vidArrayList.add(data);
            }
        } catch (Exception e) {
            TMELog.e(TAG, e.getLocalizedMessage());
        }

        return vidArrayList;
    }

    /**
     * Same conversion as getVidArray. The result is passed on as is, so it can be empty or shorter
     * than the vid list.
     */
    private static ArrayList<String> getTitleArray(String titleListStr){

        JSONArray titleArray = null;

        try {
            titleArray = new JSONArray(titleListStr);
        } catch (JSONException e) {
            TMELog.e(TAG, e.getLocalizedMessage());
        }

        if (titleArray == null) {
            return new ArrayList<String>();
        }

        ArrayList<String> titleArrayList = new ArrayList<>();
        try {
            for (int i = 0; i < titleArray.length(); i++) {
                String data = titleArray.optString(i);
                titleArrayList.add(data);
            }
        } catch (Exception e) {
            TMELog.e(TAG, e.getLocalizedMessage());
        }
        return titleArrayList;
    }

    /**
     * Each element becomes an Integer, and an empty or non-integer element becomes 1. For example,
     * ["12","","x"] gives [12, 1, 1], so the list keeps one entry per element of the input array.
     */
    private static ArrayList<Integer> getCommentNumArray(String commentListStr){

        JSONArray numArray = null;
        try {
            numArray = new JSONArray(commentListStr);
        } catch (JSONException e) {
            TMELog.e(TAG, e.getLocalizedMessage());
        }

        if (numArray == null) {
            return new ArrayList<Integer>();
        }

        ArrayList<Integer> numArrayList = new ArrayList<>();
        try {
            for (int i = 0; i < numArray.length(); i++) {
                try{
                    String data = numArray.optString(i);
                    if(TextUtils.isEmpty(data)){
                        numArrayList.add(1);
                    }else{
                        numArrayList.add(Integer.valueOf(data));
                    }
                }catch (Exception e){
                    numArrayList.add(1);
                }
            }
        } catch (Exception e) {
            TMELog.e(TAG, e.getLocalizedMessage());
        }
        return numArrayList;
    }

    /**
     * 获取kuikly页面名
     * @param schema 页面schema
     * @return 页面名
     */
    public static String getJalderelPageName(String schema){
        // Standard schemas use the delegate's rules. Other schemas return the "page" query value,
        // or "" when the schema cannot be parsed or has no page value.
        if(SchemaDispatcherStd.isStandardSchema(schema)){
            return SchemaDispatcherStd.getJalderelPageName( schema);
        }
        Uri uri = getUriSafe(schema);
        if(uri == null) return "";

        return queryDecodeParameter(uri, "page");
    }

    //判断指定页面是否已打开
    public static Boolean isJalderelPageLoaded(Activity hostActivity, String pageName){
        // Returns a three-state answer: null means unknown (no activity, no fragment manager, or a
        // platform too old to list fragments), otherwise true or false.
        if(hostActivity == null){
            TMELog.i(TAG, "isJalderelPageLoaded unknow, hostActivity null");
            return null;
        }
        FragmentManager fm = hostActivity.getFragmentManager();
        if(fm == null){
            TMELog.i(TAG, "isJalderelPageLoaded unknow, fm null");
            return null;
        }
        if (Configs.getSDKInt() < Build.VERSION_CODES.O ) {
            //Level小于26，无法使用FragmentManager.getFragments，结果未知
            TMELog.i(TAG, "isJalderelPageLoaded unknow, level:"+Configs.getSDKInt());
            return null;
        }
        List<Fragment> fs = fm.getFragments();
        if(fs == null) return false;
        // Only framework android.app fragments from this activity's manager are checked, and only
        // those implementing IJalderelPage. The first one whose page name equals pageName,
        // compared with TextUtils.equals, gives true.
        for(Fragment fmt : fs){
            if(fmt == null) continue;
            IJalderelPage page = null;
            if( fmt instanceof  IJalderelPage){
                page = (IJalderelPage) fmt;
            }
            if(page == null) continue;
            if(TextUtils.equals(pageName, page.getPageName())){
                return true;
            }
        }
        return false;
    }
}

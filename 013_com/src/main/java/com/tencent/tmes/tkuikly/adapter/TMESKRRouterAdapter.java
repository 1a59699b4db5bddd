/*
 * Opens and closes Jalderel pages as host fragments and routes key events and notifications to
 * whichever page is on top. openPage asks codeFetcherHelper to load the page code, and the
 * callback hands the result to handleCodeFetcherResponse. That method builds either a dialog
 * fragment or a view fragment tagged with a "pageName_UUID" instance id, and records it in
 * fragmentCache only after it is shown or committed. closeTargetPage finds the fragment by that
 * tag, dismisses or removes it, posts a close event through KNotify, drops the cache entry, and
 * hides containerView once no full-view page remains. onDestroy nulls all state, after which
 * hostActivityAlive returns false and the open and close paths stop early.
 */
package com.tencent.tmes.tkuikly.adapter;

import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.kuikly.core.render.android.adapter.IKRRouterAdapter;
import com.tencent.kuikly.core.render.android.context.KuiklyRenderCoreExecuteMode;
import com.tencent.tmes.tkuikly.base.IHostAPIHelper;
import com.tencent.tmes.tkuikly.base.IJalderelPage;
import com.tencent.tmes.tkuikly.base.PageArgsBean;
import com.tencent.tmes.tkuikly.common.TMESConstants;
import com.tencent.tmes.tkuikly.common.TMESJalderelCloseCallback;
import com.tencent.tmes.tkuikly.common.TMESSchemaEvent;
import com.tencent.tmes.tkuikly.repository.CodeFetcherHelper;
import com.tencent.tmes.tkuikly.repository.ICodeFetcher;
import com.tencent.tmes.tkuikly.service.ITMESKHostService;
import com.tencent.tmes.tkuikly.service.TMESKServiceManager;
import com.tencent.tmes.tkuikly.ui.JalderelDialogFragment;
import com.tencent.tmes.tkuikly.ui.JalderelFragment;
import com.tencent.tmes.tkuikly.utils.KNotify;
import com.tencent.tmes.tkuikly.utils.KTLog;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Routes Jalderel page open and close requests into host fragments and tracks every page it opened
 * in fragmentCache, keyed by its fragment tag, in creation order.
 */
public class TMESKRRouterAdapter implements IKRRouterAdapter {

    private static final String TAG = "TMESKRRouterAdapter";

    /**
     * Key under which addPageInstanceID2PageData writes the instance id into the page data passed
     * to the page.
     */
    public static final String PAGE_INSTANCE_ID = "pageInstanceId";

    public static final String CLOSE_PAGE_CALLBACK = "closePageCallback";

    /**
     * Key read by getPageType, unless the older isDialogType flag is set to 1.
     */
    public static final String PAGE_TYPE = "pageType";

    /**
     * Key read by getAncherViewId; a missing key or a value of -1 falls back to containerView's
     * id.
     */
    public static final String KEY_ANCHOR_VIEW_ID = "anchorViewId";

    /**
     * Taken once from the host helper in the constructor; it is null after onDestroy.
     */
    private FragmentManager fragmentManager;

    /**
     * Made visible when a full-view page is added and set to GONE by removeFragmentCache when no
     * full-view page remains.
     */
    public ViewGroup containerView;

    /**
     * Performs the actual code loading for openPage; codeFetcher itself is only null-checked
     * there.
     */
    private CodeFetcherHelper codeFetcherHelper;

    private ICodeFetcher codeFetcher;

    /**
     * Source of the host liveness checks in hostActivityAlive and of the fragment manager.
     */
    private IHostAPIHelper hostAPIHelper;

    //记录当前view层下面的所有页面fragment，key为fragmentTag
    private LinkedHashMap<String, IJalderelPage> fragmentCache = new LinkedHashMap<>();

    /**
     * After this call every field is null, so later open and close calls fail their liveness or
     * null checks.
     */
    public void onDestroy(){
        onDestroyInternal();
    }

    /**
     * Only logs; pages are closed through closeTargetPage instead.
     */
    @Override
    public void closePage(@NotNull Context context) {
        KTLog.e(TAG,"use BizBridgeAPI.currentBridgeModule().closePage ");
    }

    /**
     * pageName is looked up as a fragment tag and as a cache key, so callers must pass the
     * instance id produced at open time, not the bare page name.
     */
    public void closeTargetPage(String pageName,String closePageCallBack,JSONObject pageData){
        if(!hostActivityAlive()){
            KTLog.e(TAG,"closeTargetPage failed, hostActivity dead");
            return;
        }
        if(TextUtils.isEmpty(pageName)){
            KTLog.i(TAG,"closeTargetPage failed pageName empty");
            return;
        }
        removePageInternal(pageName,closePageCallBack,pageData);
    }

    //全局响应按键事件
    public boolean handleKeyEvent(KeyEvent event) {
        IJalderelPage topActivePage = getTopActivePage(true);
        if (topActivePage == null) {
            return false;
        }
        if (topActivePage instanceof Fragment) {
            return topActivePage.handleKeyCodeEvent(event);
        }
        return false;
    }

    /**
     * Returns the tags of every cached page whose name matches, oldest first; opening "home" twice
     * yields two ids of the form "home_<uuid>".
     */
    public List<String> getPageInstanceIdByName(String pageName) {
        List<String> pageInstanceIdList = new ArrayList<>();
        if (fragmentCache == null) {
            return pageInstanceIdList;
        }
        if (TextUtils.isEmpty(pageName)) {
            return pageInstanceIdList;
        }
        //fragmentCache中以fragmentTag做key,所以这里可以给出pageInstanceId
        for (Map.Entry<String, IJalderelPage> entry : fragmentCache.entrySet()) {
            if (entry == null) {
                continue;
            }
            IJalderelPage page = entry.getValue();
            if (page == null || page.getPageName() == null) {
                continue;
            }
            if (TextUtils.equals(page.getPageName(), pageName)) {
                pageInstanceIdList.add(entry.getKey());
            }
        }
        return pageInstanceIdList;
    }

    /**
     * Unlike handleKeyEvent, any visible page type can receive the data.
     */
    public void notifyToPage(JSONObject pageData) {
        IJalderelPage topActivePage = getTopActivePage(false);
        if (topActivePage == null) {
            KTLog.e(TAG, "notifyToPage failed, none active page ");
        } else {
            topActivePage.notifyToPage(pageData);
        }
    }
    /**全局kuikly广播，全局页面监听到后自行处理
     */
    public void notifyToGlobalPage(JSONObject pageData) {
        IJalderelPage topActivePage = getTopActivePage(false);
        if (topActivePage == null) {
            KTLog.e(TAG, "notifyToPage failed, none active page ");
        } else {
            topActivePage.notifyToGlobalPage(pageData);
        }
    }

    //获取当前打开的Page页面
    //containerOnly为true时只返回容器类型(pageType为2)的页面
    private IJalderelPage getTopActivePage(boolean containerOnly) {
        // The cache is null after onDestroy and empty before the first open.
        if (fragmentCache == null || fragmentCache.size() <= 0) {
            return null;
        }
        //1.优先判断dialog类型的page
        LinkedHashMap<String,IJalderelPage> dialogCache = new LinkedHashMap<>();
        for (Map.Entry<String, IJalderelPage> entry : fragmentCache.entrySet()) {
            if (entry == null) {
                continue;
            }
            IJalderelPage page = entry.getValue();
            if (page == null) {
                continue;
            }
            if (page instanceof DialogFragment) {
                dialogCache.put(entry.getKey(), page);
            }
        }
        // Dialogs are scanned newest first, and the first visible one wins even when containerOnly
        // is true.
        if (dialogCache.size() > 0) {
            List<Map.Entry<String, IJalderelPage>> dialogCacheList = new ArrayList<>(dialogCache.entrySet());
            Collections.reverse(dialogCacheList);
            for (Map.Entry<String, IJalderelPage> entry : dialogCacheList) {
                if (entry == null) {
                    continue;
                }
                IJalderelPage iJalderelPage = entry.getValue();
                if (iJalderelPage != null) {
                    if (iJalderelPage.getCastFragment() != null && iJalderelPage.getCastFragment().isVisible()) {
                        return iJalderelPage;
                    }
                }
            }
        }
        //2.其次判断其他类型page
        List<Map.Entry<String, IJalderelPage>> fragmentRecordList = new ArrayList<>(fragmentCache.entrySet());
        //反转列表，以便从最新创建的页面开始逆序遍历
        Collections.reverse(fragmentRecordList);
        for (Map.Entry<String, IJalderelPage> entry : fragmentRecordList) {
            if (entry == null) {
                continue;
            }
            IJalderelPage iJalderelPage = entry.getValue();
            // Example: the cache holds A (full view, visible) and then B (another type, visible);
            // containerOnly true skips B and returns A, while false returns B.
            if (containerOnly) {
                if (iJalderelPage != null) {
                    if (iJalderelPage.getCastFragment() != null && iJalderelPage.getCastFragment().isVisible() && iJalderelPage.getPageType() == IJalderelPage.PAGE_TYPE_FULL_VIEW) {
                        return iJalderelPage;
                    }
                }
            } else {
                if (iJalderelPage != null) {
                    if (iJalderelPage.getCastFragment() != null && iJalderelPage.getCastFragment().isVisible()) {
                        return iJalderelPage;
                    }
                }
            }
        }
        // Null here means no cached page has a visible fragment.
        return null;
    }

    @Override
    public void openPage(@NotNull Context context, @NotNull String pageName, @NotNull JSONObject pageData, @NotNull String assetsPath) {
        KTLog.i(TAG, "[RenderVC]start read DEX Data, pageName="+pageName);
        if(codeFetcher == null || codeFetcherHelper == null){
            KTLog.i(TAG, "[RenderVC]openPage failed, jalderelCodeFetcher is null");
            return;
        }
        // Always DEX in the current getCodeLoadMode.
        KuiklyRenderCoreExecuteMode mode = getCodeLoadMode(pageName);
        codeFetcherHelper.loadJalderelCodeDir(context, pageName, pageData, assetsPath, mode, (resultCode, task, codeLocalPath, fetchedAssetsPath) -> {
            // A null result code is treated as -1, so only an explicit 0 continues to page
            // creation.
            int code = resultCode == null ? -1 : resultCode;
            if (code == 0) {
                // The page is built from the task's name and data, as returned by the fetcher,
                // rather than from this call's arguments.
                final boolean isSuccess = handleCodeFetcherResponse(mode, code, codeLocalPath, fetchedAssetsPath, task.getPageName(), task.getPageData());
                // A missing code file is only logged; success is still decided by isSuccess.
                if(TextUtils.isEmpty(codeLocalPath) || !new File(codeLocalPath).exists()){
                    KTLog.i(TAG, "[RenderVC]dex file not fount, empty file");
                }
                if(!isSuccess){
                    KTLog.i(TAG, "[RenderVC]openPage failed:" + pageName);
                    handleExceptionCase(context, pageData);
                } else {
                    KTLog.i(TAG, "[RenderVC]openPage success:" + pageName);
                }
            } else {
                KTLog.e(TAG, "[RenderVC]on read DEX Data with Error, resultCode:" + code + ", mode:" + mode + ", pageName:" + pageName);
                handleExceptionCase(context, pageData);
            }
            return null;
        });
    }

    /**
     * An errorUrl takes precedence over errorMsg: when errorUrl and SCHEMA_HOST are both set, the
     * method returns after the URL branch, so the toast is not shown even if building the URL
     * fails.
     */
    private void handleExceptionCase(Context context, JSONObject pageData) {
        if(pageData == null){
            return;
        }
        if (!hostActivityAlive()) {
            KTLog.e(TAG, "openPage failed, hostActivity dead");
            return;
        }
        String errorUrl = pageData.optString("errorUrl");
        if (!TextUtils.isEmpty(errorUrl) && !TextUtils.isEmpty(TMESConstants.SCHEMA_HOST)) {
            String errorUrlFinal = "";
            try{
                if(TMESConstants.SCHEMA_HOST.startsWith("tmes_")){
                    errorUrlFinal = TMESConstants.SCHEMA_HOST + "://web?url=" + URLEncoder.encode(errorUrl, "UTF-8") + "&pausePlayer=0&backgroudColor=00000000";
                }else{
                    JSONObject paramJson = new JSONObject();
                    paramJson.put("url", errorUrl);
                    String pageParamJsonStr = paramJson.toString();
                    errorUrlFinal = TMESConstants.SCHEMA_HOST + "://web/transparentWeb?pageParams=" + URLEncoder.encode(pageParamJsonStr, "UTF-8") + "&pausePlayer=0&backgroudColor=00000000";
                }
            }catch (Exception exception){
                // On an encoding failure errorUrlFinal stays empty, so no schema event is sent.
                KTLog.i(TAG, exception.getLocalizedMessage());
            }
            if(!TextUtils.isEmpty(errorUrlFinal)){
                KNotify.send(new TMESSchemaEvent(errorUrlFinal));
            }
            return;
        }
        String errorMessage = pageData.optString("errorMsg");
        // The host service may be absent, in which case the message is dropped.
        if (!TextUtils.isEmpty(errorMessage) && context != null) {
            ITMESKHostService hostService = TMESKServiceManager.getServiceInstance();
            if (hostService != null) {
                hostService.showToast(context, errorMessage);
            }
        }
    }

    /**
     * The helper is told to destroy itself before its reference is dropped, and the cache is
     * cleared before it is nulled.
     */
    private void onDestroyInternal() {
        containerView = null;
        fragmentManager = null;
        if (fragmentCache != null) {
            fragmentCache.clear();
        }
        if(codeFetcherHelper != null){
            codeFetcherHelper.onDestroy();
        }
        codeFetcher = null;
        codeFetcherHelper = null;
        fragmentCache = null;
        hostAPIHelper = null;
    }

    /**
     * Fails without creating anything unless the result is 0, the container exists, the host is
     * alive and a fragment manager is present. The same bundle becomes the fragment's arguments
     * and is also handed to the load callback.
     */
    private boolean handleCodeFetcherResponse(KuiklyRenderCoreExecuteMode mode, int resultCode, String codeLocalPath, String assetsPath, String pageName, JSONObject pageData) {
        KTLog.i(TAG, "add new page : pageName:" + pageName + ", mode:" + mode + ", codeLocalPath:" + codeLocalPath + ", assetsPath:" + assetsPath + ", pageData:" + (pageData == null ? "null" : pageData.toString()));
        if(resultCode != 0){
            KTLog.e(TAG, "openPage failed, resultCode:" + resultCode);
            return false;
        }
        if(containerView == null){
            KTLog.e(TAG, "openPage failed, containerView is null");
            return false;
        }
        if(!hostActivityAlive()){
            KTLog.e(TAG, "openPage failed, hostActivity dead");
            return false;
        }
        if(fragmentManager == null){
            KTLog.e(TAG, "openPage failed, fragmentManager is null");
            return false;
        }
        int pageType = getPageType(pageData);
        // Only PAGE_TYPE_FULL_DIALOG produces a dialog; any other type value produces a view
        // fragment.
        IJalderelPage iJalderelPage = pageType == IJalderelPage.PAGE_TYPE_FULL_DIALOG ? new JalderelDialogFragment() : new JalderelFragment();
        iJalderelPage.setPageType(pageType);
        // The instance id doubles as the fragment tag and the cache key, so closeTargetPage and
        // getPageInstanceIdByName depend on this one value.
        String pageInstanceId = getPageInstanceId(pageName, UUID.randomUUID().toString());
        Bundle bundle = buildLaunchBundle(pageInstanceId, mode, codeLocalPath, assetsPath, pageName, pageData);
        iJalderelPage.setLoadCallback(new PageLoadStateCallback(TMESKRRouterAdapter.this, bundle));
        if (iJalderelPage.getCastFragment() != null) {
            iJalderelPage.getCastFragment().setArguments(bundle);
        }
        if (iJalderelPage instanceof DialogFragment) {
            DialogFragment dialogFragment = (DialogFragment) iJalderelPage;
            try {
                //用fragmentTag标识pageInstanceId
                dialogFragment.show(fragmentManager, pageInstanceId);
                // The cache entry is added only after show returns, so a throwing show leaves
                // nothing cached.
                fragmentCache.put(pageInstanceId, iJalderelPage);
                return true;
            } catch (Exception e) {
                KTLog.e(TAG, e.getLocalizedMessage());
                return false;
            }
        }
        // A non-dialog page is attached to the anchor view resolved from the page data.
        return addViewTypeFragment(getAncherViewId(pageData),iJalderelPage,pageInstanceId);
    }

    // 获取pageType
    private int getPageType(JSONObject pageData) {
        if (pageData == null) {
            return IJalderelPage.PAGE_TYPE_FULL_VIEW;
        }
        if (pageData.optInt("isDialogType", 0) == 1) {
            //兼容isDialogType字段
            return IJalderelPage.PAGE_TYPE_FULL_DIALOG;
        }
        return pageData.optInt(PAGE_TYPE, IJalderelPage.PAGE_TYPE_FULL_VIEW);
    }

    // 指定的anchorViewId不为-1时挂载到该view，否则挂载到containerView
    private int getAncherViewId(JSONObject pageData) {
        if (pageData == null) {
            if(containerView == null){
                return -1;
            }
            return containerView.getId();
        }
        int ancherViewId = pageData.optInt(KEY_ANCHOR_VIEW_ID, containerView.getId());
        if (ancherViewId != -1) {
            return ancherViewId;
        }
        return containerView.getId();
    }

    private boolean addViewTypeFragment(int ancherViewId,final IJalderelPage iJalderelPage,String pageInstanceId){
        if(iJalderelPage == null){
            return false;
        }
        if(fragmentManager == null){
            return false;
        }
        Fragment jalderelFragment = (Fragment) iJalderelPage;
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (fragmentTransaction == null) {
            return false;
        }
        // The container is shown before the add, so a full-view page is not attached into a hidden
        // container.
        if (iJalderelPage.getPageType() == IJalderelPage.PAGE_TYPE_FULL_VIEW) {
            if (containerView != null && containerView.getVisibility() != View.VISIBLE) {
                containerView.setVisibility(View.VISIBLE);
            }
        }
        try {
            fragmentTransaction.add(ancherViewId, jalderelFragment, pageInstanceId);
            // On API 24 and above the commit runs synchronously, so the fragment exists before it
            // is cached; below that, commit is only scheduled.
            if(TMESConstants.androidSDKVersion >= 24){
                fragmentTransaction.commitNowAllowingStateLoss();
            }else{
                fragmentTransaction.commit();
            }
            // Reached only if add and commit did not throw; on an exception the page stays
            // uncached and false is returned.
            fragmentCache.put(pageInstanceId,iJalderelPage);
            return true;
        }catch (Exception e){
            KTLog.e(TAG,e.getLocalizedMessage());
        }
        return false;
    }

    /**
     * The page data (with the instance id added) travels as a JSON string inside a PageArgsBean,
     * and the mode as its enum name, for example "DEX".
     */
    private Bundle buildLaunchBundle(String pageInstanceId, KuiklyRenderCoreExecuteMode mode, String codeLocalPath,
                                                    String assetsPath, String pageName, JSONObject pageData) {
        JSONObject pageDataWithId = addPageInstanceID2PageData(pageInstanceId, pageData);
        PageArgsBean pageArgsBean = new PageArgsBean();
        pageArgsBean.setMode(mode.name());
        pageArgsBean.setCodeLocalPath(codeLocalPath);
        pageArgsBean.setAssetsPath(assetsPath);
        pageArgsBean.setPageName(pageName);
        pageArgsBean.setPageInstanceId(pageInstanceId);
        pageArgsBean.setPageData(pageDataWithId.toString());
        Bundle bundle = new Bundle();
        bundle.putParcelable("PageArgsBean", pageArgsBean);
        return bundle;
    }

    /**
     * Writes into the caller's object when it is non-null, so the pageData the fetcher returned
     * now carries the id; null becomes a new object holding only the id.
     */
    private JSONObject addPageInstanceID2PageData(String pageInstanceId, JSONObject pageData) {
        if (pageData == null) {
            pageData = new JSONObject();
        }
        try {
            pageData.put(PAGE_INSTANCE_ID, pageInstanceId);
        } catch (JSONException e) {
            KTLog.e(TAG,e.getLocalizedMessage());
        }
        return pageData;
    }

    /**
     * The host counts as alive only if a helper exists and it reports neither finishing nor
     * destroyed.
     */
    public boolean hostActivityAlive() {
        if(hostAPIHelper == null){
            return false;
        }
        if(hostAPIHelper.isHostFinishing()){
            return false;
        }
        if(hostAPIHelper.isHostDestroyed()){
            return false;
        }
        return true;
    }

    /**
     * Nested JSON objects become nested maps recursively, while other values, arrays included, are
     * stored as returned; a key whose get fails maps to null.
     */
    public static HashMap<String, Object> jsonToMap(JSONObject json) {
        HashMap<String, Object> map = new HashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = null;
            try {
                value = json.get(key);
            } catch (JSONException e) {
                KTLog.e(TAG,e.getLocalizedMessage());
            }
            if (value instanceof JSONObject) {
                value = jsonToMap((JSONObject) value);
            }
            map.put(key, value);
        }
        return map;
    }

    /**
     * apiHelper is dereferenced right away to obtain the fragment manager, so it must be non-null.
     */
    public TMESKRRouterAdapter(IHostAPIHelper apiHelper,ICodeFetcher codeFetcher, CodeFetcherHelper codeFetcherHelper, ViewGroup containerView) {
        this.hostAPIHelper = apiHelper;
        this.codeFetcher = codeFetcher;
        this.containerView = containerView;
        this.fragmentManager = apiHelper.getHostFragmentManager();
        this.codeFetcherHelper = codeFetcherHelper;
    }

    /**
     * Ignores the page name and always selects DEX loading.
     */
    private KuiklyRenderCoreExecuteMode getCodeLoadMode(String pageNameParam) {
        return KuiklyRenderCoreExecuteMode.DEX;
    }

    /**
     * The argument is a fragment tag, that is, an instance id; the found fragment is cast to
     * IJalderelPage.
     */
    private IJalderelPage getPageRecordByName(String pageName) {
        if (this.fragmentManager == null) {
            return null;
        }
        Fragment fragmentRecord = this.fragmentManager.findFragmentByTag(pageName);
        return fragmentRecord != null ? (IJalderelPage) fragmentRecord : null;
    }

    /**
     * When no fragment carries the tag, the cache entry is still dropped, so the container may be
     * hidden even though this returns false.
     */
    private boolean removePageInternal(String pageName,String closeCallBack,JSONObject pageData) {
        IJalderelPage pageRecord = getPageRecordByName(pageName);
        if (pageRecord == null) {
            KTLog.i(TAG, "closePage failed, pageRecord null");
            //页面记录不存在时仍清理缓存
            removeFragmentCache(pageName);
            return false;
        }
        if (fragmentManager == null) {
            return false;
        }
        // pageCloseEvent is null when there is no page data, and an empty string when the key is
        // absent.
        String pageCloseEvent = pageData != null ? pageData.optString("pageCloseEvent","") : null;
        if (pageRecord instanceof DialogFragment) {
            DialogFragment dialogFragment = (DialogFragment) pageRecord;
            // For a dialog, the close event is sent only if the dismiss did not throw.
            try {
                dialogFragment.dismissAllowingStateLoss();
                KNotify.send(new TMESJalderelCloseCallback(closeCallBack,pageCloseEvent));
            } catch (Exception e) {
                KTLog.e(TAG, e.getLocalizedMessage());
            }
        } else {
            // Returning here leaves the cache entry in place.
            if(pageRecord.getCastFragment() == null){
                KTLog.e(TAG,"getCastFragment null");
                return false;
            }
            try {
                if(TMESConstants.androidSDKVersion >= 24){
                    fragmentManager.beginTransaction().remove(pageRecord.getCastFragment()).commitNowAllowingStateLoss();
                }else{
                    fragmentManager.beginTransaction().remove(pageRecord.getCastFragment()).commit();
                }
            }catch (Exception e){
                KTLog.e(TAG,e.getLocalizedMessage());
            }
            // For a view fragment, the close event is sent even when the removal threw.
            KNotify.send(new TMESJalderelCloseCallback(closeCallBack,pageCloseEvent));
        }
        KTLog.i(TAG, "removePage:" + pageName);
        removeFragmentCache(pageName);
        return true;
    }

    //移除缓存
    private void removeFragmentCache(String pageName) {
        if (fragmentCache == null) {
            return;
        }
        if (!TextUtils.isEmpty(pageName)) {
            if (fragmentCache.containsKey(pageName)) {
                fragmentCache.remove(pageName);
            }
        }
        //如果没有容器类型(pageType为2)的page,将containerView隐藏
        if (getPageTypeSize(IJalderelPage.PAGE_TYPE_FULL_VIEW) <= 0) {
            if (containerView != null) {
                containerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Example: page "home" with UUID u gives the id "home_u".
     */
    private String getPageInstanceId(String originalPageName,String randomUUIDString){
        return String.format("%s_%s",originalPageName,randomUUIDString);
    }

    /**
     * Counts the cached pages whose type equals level; a null or empty cache counts 0.
     */
    private int getPageTypeSize(int level){
        if(fragmentCache == null){
            return 0;
        }
        if(fragmentCache.size() <= 0){
            return 0;
        }
        int levelCount = 0;
        for (Map.Entry<String, IJalderelPage> entry : fragmentCache.entrySet()) {
            if(entry == null){
                continue;
            }
            IJalderelPage page = entry.getValue();
            if(page != null && page.getPageType() == level){
                levelCount++;
            }
        }
        return levelCount;
    }
}

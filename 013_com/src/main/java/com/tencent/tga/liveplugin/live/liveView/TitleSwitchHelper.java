package com.tencent.tga.liveplugin.live.liveView;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.tga.liveplugin.base.util.DeviceUtils;
import com.tencent.tga.liveplugin.base.util.SchemaDispatcher;
import com.tencent.tga.liveplugin.base.util.ToastUtil;
import com.tencent.tga.liveplugin.live.LiveConfig;
import com.tencent.tga.liveplugin.live.LivePlayerProcessActivity;
import com.tencent.tga.liveplugin.live.common.proxy.RoomStatusMonitor;
import com.tencent.tga.liveplugin.live.liveView.event.LiveViewEvent;
import com.tencent.tga.liveplugin.live.player.event.PlayViewEvent;
import com.tencent.tga.liveplugin.live.right.event.RightViewEvent;
import com.tencent.tga.liveplugin.live.right.gift.presenter.TimeRecorder;
import com.tencent.tga.liveplugin.live.title.bean.DefaultTagID;
import com.tencent.tga.liveplugin.live.title.bean.TitleTagBean;
import com.tencent.tga.livesdk.R;
import com.tencent.tme.log.TMELog;
import com.tencent.tme.notification.NotificationCenter;
import com.tencent.tmes.gift.MultiClickProgressView;
import com.tencent.tmes.tkuikly.biz.KUIInfoManager;
import com.tencent.tmes.tkuikly.common.TMESPageEvent;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * Switches the title-bar tabs between the live room, a Jalderel page hosted inside
 * tab_page_container, and a configured web tab. At most one Jalderel page is tracked at a time,
 * through LastJalderelTag and jalderelTabRootView.
 */
public class TitleSwitchHelper {
    private static final String TAG = "TitleView";

    private LiveView liveView;
    private TitleTagBean LastJalderelTag = null;
    private View jalderelTabRootView = null;

    public TitleSwitchHelper(LiveView view){
        this.liveView = view;
    }

    /**
     * Tab id 1 is the live tab. For any other id, type 3 opens Jalderel and every other type opens a
     * web page. The event calls are wrapped in a try so that a failure there is only logged and
     * the launch below still runs.
     */
    public void onItemClick(TitleTagBean tag, String routerParam){
        try {
            if(tag.getId()==DefaultTagID.LIVE_TAB_ID){
                RightViewEvent.Companion.chatTabClick();
                PlayViewEvent.reqCurMatch();
                LiveViewEvent.Companion.onstart(true);

                RoomStatusMonitor.getInstance().enterLiveTab();
            }else{
                LiveViewEvent.Companion.onViewStop();

                RoomStatusMonitor.getInstance().exitLiveTab();
                MultiClickProgressView.dismissAndConfirmIfAttached();
            }
        }catch (Throwable throwable){
            TMELog.e(TAG, "doClick exc");
        }

        // This is set before the launch so the Jalderel side already sees the new tab id when the
        // page opens.
        KUIInfoManager.getInstance().setTabId(tag.getId());
        if(tag.getId()==DefaultTagID.LIVE_TAB_ID){
            launchLive();
        }else if(tag.getType() == TitleTagBean.TYPE_JALDEREL){
            TimeRecorder.getInstance().save2History(false);
            launchJalderel(tag);
        }else{
            TimeRecorder.getInstance().save2History(false);
            launchWeb(tag, routerParam);
        }
    }

    /**
     * Sends the close event for an open Jalderel page and detaches its root view, so the page does
     * not outlive this helper.
     */
    public void onDestroy() {
        closeLastJalderelTab();
    }

    /**
     * The work is posted to the view's message queue, so it runs after the current click has been
     * handled. liveView and the container are checked again inside the runnable because the view
     * may have changed in the meantime.
     */
    private void launchJalderel(final TitleTagBean tag) {
        if (liveView != null) {
            liveView.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (liveView == null) {
                            return;
                        }
                        ViewGroup tabContainer = liveView.findViewById(R.id.tab_page_container);
                        if (tabContainer == null) {
                            return;
                        }
                        // The previous Jalderel page has to be closed before the new root is
                        // inflated. Otherwise jalderelTabRootView would be overwritten and the old
                        // view could no longer be removed.
                        closeLastJalderelTab();
                        Context context = liveView.getContext();
                        jalderelTabRootView = LayoutInflater.from(context).inflate(R.layout.tga_tab_jalderel_layout, null);
                        ViewGroup.MarginLayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                        // This leaves 34dp at the top of the container uncovered, presumably for
                        // the title bar.
                        lp.topMargin = DeviceUtils.dip2px(context, 34);
                        tabContainer.addView(jalderelTabRootView, lp);
                        // The schema is dispatched into the inner container's view id, so the view
                        // must already be attached before this call.
                        SchemaDispatcher.dispatcherSchema(context, tag.getSchema(), jalderelTabRootView.findViewById(R.id.jalderel_tab_container).getId());
                        // LastJalderelTag is only recorded once the page has been dispatched. If an
                        // earlier step throws, it keeps its previous value.
                        LastJalderelTag = tag;
                        LiveViewEvent.Companion.disMissConfigTAB();
                        LiveViewEvent.Companion.updatePlayViewVisibility(false);
                        dismissVideoPlayView();
                    } catch (Exception exception) {
                        TMELog.e(TAG, exception.getLocalizedMessage());
                    }
                }
            });
        }
    }

    /**
     * Does nothing when no page is tracked or when the schema yields no page name. In that case
     * the root view also stays attached.
     */
    private void closeLastJalderelTab() {
        if (LastJalderelTag == null) {
            return;
        }
        String pageName = getJalderelPageName(LastJalderelTag.getSchema());
        if (TextUtils.isEmpty(pageName)) {
            return;
        }
        Context context = liveView.getContext();
        LivePlayerProcessActivity activity = null;
        // Inside LivePlayerProcessActivity the close event goes straight to its Jalderel manager. In
        // any other context it is published through NotificationCenter.
        if(context instanceof LivePlayerProcessActivity){
            activity = (LivePlayerProcessActivity) context;
        }
        if(activity!=null){
            activity.sendEvent2JalderelManager(TMESPageEvent.obtainClosePageEvent(pageName));
        }else {
            NotificationCenter.defaultCenter().publish(TMESPageEvent.obtainClosePageEvent(pageName));
        }
        LastJalderelTag = null;
        removeLastJalderelRootView();
    }

    private void removeLastJalderelRootView() {
        if (liveView == null) {
            return;
        }
        ViewGroup tabContainer = liveView.findViewById(R.id.tab_page_container);
        // The reference is only cleared when the view was actually found in the container and
        // removed.
        if (jalderelTabRootView != null) {
            if (tabContainer != null && tabContainer.indexOfChild(jalderelTabRootView) != -1) {
                tabContainer.removeView(jalderelTabRootView);
                jalderelTabRootView = null;
            }
        }
    }

    private String getJalderelPageName(String schema) {
        return SchemaDispatcher.getJalderelPageName(schema);
    }

    private void launchWeb(TitleTagBean tag, String routerParam){
        closeLastJalderelTab();
        launchConfigTAB(tag.getUrl(), tag.getId(), routerParam);
    }

    /**
     * An empty URL shows a toast and opens nothing.
     */
    private void launchConfigTAB(String url, int tabID, String routerParam) {
        TMELog.d(TAG, "tab click : " + url);
        if (TextUtils.isEmpty(url)) {
            ToastUtil.show(LiveConfig.mLiveContext, "链接配置为空");
            return;
        }
        String baseUrl = new StringBuilder(url).toString();
        String finalUrl = appendQueryToUrl(baseUrl, routerParam);
        TMELog.d(TAG, "realUrl : " + finalUrl);

        LiveViewEvent.Companion.launchConfigTAB(finalUrl, "");
        dismissVideoPlayView();
    }

    /**
     * Each key of the JSON object in routerParam is appended as a query parameter, with its value
     * converted by toString(). For example, url "a?x=1" with {"y":2} gives "a?x=1&y=2". An empty
     * url returns "". An empty or invalid routerParam returns the url unchanged.
     */
    private String appendQueryToUrl(String url, String routerParam) {
        if (TextUtils.isEmpty(url)){
            return "";
        }
        if (TextUtils.isEmpty(routerParam)) {
            return url;
        }
        try {
            Uri uri = Uri.parse(url);
            Uri.Builder builder = uri.buildUpon();
            JSONObject jsonObject = new JSONObject(routerParam);
            Iterator<String> iterator = jsonObject.keys();
            while(iterator.hasNext()){
                String nextkey = iterator.next();
                builder.appendQueryParameter(nextkey, jsonObject.get(nextkey).toString());
            }
            return builder.build().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    private void launchLive() {
        if (liveView == null) {
            return;
        }
        ViewGroup tabContainer = liveView.findViewById(R.id.tab_page_container);
        // The player is made visible again only when a Jalderel page was actually showing. This has
        // to be checked before closeLastJalderelTab clears the view reference.
        if (jalderelTabRootView != null){
            if (tabContainer != null && tabContainer.indexOfChild(jalderelTabRootView) != -1) {
                LiveViewEvent.Companion.updatePlayViewVisibility(true);
            }
        }
        closeLastJalderelTab();
        // A visible game-center view also means the player has to be shown again.
        if (liveView.mWebviewLauncher != null && liveView.mWebviewLauncher.isGameCenterViewVisiable()) {
            LiveViewEvent.Companion.updatePlayViewVisibility(true);
        }

        LiveViewEvent.Companion.disMissConfigTAB();
        dismissVideoPlayView();
    }

    private void dismissVideoPlayView() {
        LiveViewEvent.Companion.videoFinish();
    }
}

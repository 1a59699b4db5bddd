/*
 * Connects three notification topics to a host activity. registerEvent subscribes the three
 * handler fields to NotifyEvent, and unRegisterEvent removes the same instances, so the two calls
 * are meant to be paired on one manager. The clipboard and feedback handlers accept only a
 * JSONObject payload and drop the event when the activity is missing, destroyed or finishing.
 * Otherwise the clipboard handler copies the object's "content" text and the feedback handler
 * passes the whole object to the log upload. The refresh handler ignores its payload and asks the
 * activity to show its entrance page whenever the reference is non-null.
 */
package com.tencent.tga.liveplugin.live.common.notify;

import com.tencent.tga.liveplugin.base.notify.NotifyEvent;
import com.tencent.tga.liveplugin.live.LivePlayerProcessActivity;
import com.tencent.tga.liveplugin.live.common.util.SystemUtil;
import com.tencent.tme.log.TMELog;
import com.tencent.tme.notification.TopicSubscriber;
import com.tencent.tmes.log.LogUploadManager;

import org.json.JSONObject;

public class SubscriberManager {

    private static final String TAG = "SubscriberManager";
    /**
     * Activity every handler acts on; if it is null, checkLifecycleDead reports dead and the
     * refresh handler does nothing.
     */
    private LivePlayerProcessActivity activity;
    public SubscriberManager(LivePlayerProcessActivity activity) {
        this.activity = activity;
    }

    /**
     * Handlers are final fields, so unRegisterEvent removes exactly the instances registered here;
     * each add should be balanced by the matching remove.
     */
    public void registerEvent() {
        NotifyEvent.add("JalderelBizEvent_PasteToClipboard", mJalderelPasterToClipBoardHandler);
        NotifyEvent.add("JalderelBizEvent_UploadLogForFeedback", mJalderelToUploadFeedBackHandler);
        NotifyEvent.add("enterLiveConfigRefresh",mLiveConfigRefreshHandler);

    }

    public void unRegisterEvent() {
        NotifyEvent.remove("JalderelBizEvent_PasteToClipboard", mJalderelPasterToClipBoardHandler);
        NotifyEvent.remove("JalderelBizEvent_UploadLogForFeedback", mJalderelToUploadFeedBackHandler);
        NotifyEvent.remove("enterLiveConfigRefresh",mLiveConfigRefreshHandler);
    }

    /**
     * 上传日志反馈事件
     */
    private final TopicSubscriber<Object> mJalderelToUploadFeedBackHandler = new TopicSubscriber<Object>() {
        @Override
        public void onEvent(String topic, Object param) {
            // A null or non-JSONObject payload comes back as null, so the event is logged and
            // dropped before the lifecycle check runs.
            JSONObject pageData = getPageData(param);
            if(pageData == null ){
                TMELog.e(TAG,"mJalderelPasterToClipBoardHandler pageData null");
                return;
            }

            // The payload is checked before the lifecycle, so a bad payload is logged even when
            // the activity is already gone.
            if(checkLifecycleDead()){
                return;
            }

            if(pageData != null){
                LogUploadManager.getInstance().uploadLogByFeedBack(pageData);
            }

        }
    };


    /**
     * 复制文本到剪贴板
     */
    private final TopicSubscriber<Object> mJalderelPasterToClipBoardHandler = new TopicSubscriber<Object>() {
        @Override
        public void onEvent(String topic, Object param) {
            JSONObject pageData = getPageData(param);
            if(pageData == null ){
                TMELog.e(TAG,"mJalderelPasterToClipBoardHandler pageData null");
                return;
            }

            if(checkLifecycleDead()){
                return;
            }

            String content = "";
            if(pageData != null){
                // A missing "content" key yields an empty string, so copyText is still called,
                // with "".
                content  = pageData.optString("content", "");
            }

            SystemUtil.copyText(activity,content);
        }

    };

    /**
     * 刷新房间页
     */
    private final TopicSubscriber<Object> mLiveConfigRefreshHandler = new TopicSubscriber<Object>() {
        @Override
        public void onEvent(String topic, Object param) {
            // Not gated by checkLifecycleDead, so this runs while the activity is finishing or
            // destroyed as long as the reference is non-null.
            if(activity != null){
                activity.showJalderelEntrancePage();
            }
        }
    };


    private boolean isDestroyed() {
        return activity == null || activity.isDestroyed();
    }

    private boolean isFinishing() {
        return activity == null || activity.isFinishing();
    }

    /**
     * Destroyed is tested before finishing, so when both hold only the isDestroyed line is logged;
     * a null activity counts as both.
     */
    private boolean checkLifecycleDead() {
        if (isDestroyed()) {
            TMELog.i(TAG, "checkLifecycleDead isDestroyed");
            return true;
        }
        if (isFinishing()) {
            TMELog.i(TAG, "checkLifecycleDead isFinishing");
            return true;
        }
        return false;
    }

    /**
     * Narrows the untyped topic payload to a JSONObject and returns null for anything else,
     * including null.
     */
    private JSONObject getPageData(Object pagerData) {
        JSONObject pageData = null;
        if (pagerData != null && pagerData instanceof JSONObject) {
            pageData = (JSONObject) pagerData;
        }
        return pageData;
    }
}

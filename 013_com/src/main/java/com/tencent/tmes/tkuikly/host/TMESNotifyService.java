/*
 * Bridges the notification center and the page side in both directions. After register, page
 * events go to the biz manager given at construction, and report events are extended with device
 * data and sent to ReportManager. Notify-to-native events are republished under their own event
 * name, and schema events are opened through the live activity. unRegister removes the same four
 * handler instances, so it pairs with a register on the same object, while the static helpers
 * publish on the default center without needing an instance.
 */
package com.tencent.tmes.tkuikly.host;

import android.app.Activity;
import android.text.TextUtils;

import com.tencent.tga.common.Configs;
import com.tencent.tga.liveplugin.base.util.SchemaDispatcher;
import com.tencent.tga.liveplugin.live.LivePlayerEvent;
import com.tencent.tga.liveplugin.report.ReportManager;
import com.tencent.tga.liveplugin.util.MemoryUtils;
import com.tencent.tga.liveplugin.util.NetUtils;
import com.tencent.tme.log.TMELog;
import com.tencent.tme.notification.NotificationCenter;
import com.tencent.tme.notification.Subscriber;
import com.tencent.tmes.tkuikly.JalderelConfigInfo;
import com.tencent.tmes.tkuikly.base.TMESKBizManager;
import com.tencent.tmes.tkuikly.common.TMESKReportEvent;
import com.tencent.tmes.tkuikly.common.TMESNotifyToNativeEvent;
import com.tencent.tmes.tkuikly.common.TMESPageEvent;
import com.tencent.tmes.tkuikly.common.TMESSchemaEvent;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * </br>Description :发送事件通知到Kuikly
 *
 **/

public class TMESNotifyService {

    private static final String TAG = "TMESNotifyService";
    /**
     * May be null, in which case both sendEvent2JalderelManager and the page event handler drop
     * page events silently.
     */
    private TMESKBizManager tmeskBizManager;

    public TMESNotifyService(TMESKBizManager tmeskBizManager) {
        this.tmeskBizManager = tmeskBizManager;
    }

    /**
     * 将native事件转发到kuikly业务侧
     */
    public void sendEvent2JalderelManager(TMESPageEvent event) {
        if (tmeskBizManager != null) {
            tmeskBizManager.onEvent(event);
        }
    }

    public void register() {
        // 监听kuikly事件
        NotificationCenter.defaultCenter().subscriber(TMESPageEvent.class, jalderelEventHandler);
        //监听kuikly上报事件
        NotificationCenter.defaultCenter().subscriber(TMESKReportEvent.class, jalderelReportEventHandler);
        //监听kuikly通知native事件
        NotificationCenter.defaultCenter().subscriber(TMESNotifyToNativeEvent.class, jalderelNotifyToNativeEventHandler);
        //监听kuikly打开schema事件
        NotificationCenter.defaultCenter().subscriber(TMESSchemaEvent.class, jalderelSchemaEventHandler);
    }

    public void unRegister() {
        // 监听kuikly事件
        NotificationCenter.defaultCenter().unsubscribe(TMESPageEvent.class, jalderelEventHandler);
        //监听kuikly上报事件
        NotificationCenter.defaultCenter().unsubscribe(TMESKReportEvent.class, jalderelReportEventHandler);
        //监听kuikly通知native事件
        NotificationCenter.defaultCenter().unsubscribe(TMESNotifyToNativeEvent.class, jalderelNotifyToNativeEventHandler);
        NotificationCenter.defaultCenter().unsubscribe(TMESSchemaEvent.class, jalderelSchemaEventHandler);
    }

    public static void sendNotify(Object notifyObj) {
        NotificationCenter.defaultCenter().publish(notifyObj);
    }

    public static void sendGlobalNotify(String notify, JSONObject params) {
        // Wraps the name and params in a global page event, so it reaches page event subscribers
        // such as this class's handler once registered.
        sendNotify(TMESPageEvent.obtainNotifyGlobalPageEvent(notify, params));
    }

    /**
     * Handlers are fields created with the object, so the references given to subscriber and
     * unsubscribe are the same ones.
     */
    private Subscriber<TMESPageEvent> jalderelEventHandler = new Subscriber<TMESPageEvent>() {
        @Override
        public void onEvent(TMESPageEvent target) {
            if (tmeskBizManager != null) {
                tmeskBizManager.onEvent(target);
            }
        }
    };

    private Subscriber<TMESKReportEvent> jalderelReportEventHandler = new Subscriber<TMESKReportEvent>() {
        @Override
        public void onEvent(TMESKReportEvent target) {
            ReportManager.getInstance().commonReportFun(target.getEventName(), false,
                    getTargetParams(target.getParams()));
        }

        // A non-empty array gets five entries appended in a fixed order: bundle version, model
        // name, system version, network type and total memory in KB, so ["a","b"] becomes seven
        // entries. A null or empty array is replaced by a one-entry array holding just the
        // version.
        private String[] getTargetParams(String[] params) {
            if(params!=null&&params.length>0){
                ArrayList<String> list = new ArrayList<>(Arrays.asList(params));
                list.add(JalderelConfigInfo.getInstance().getVersion());
                list.add(Configs.modleName);
                list.add(Configs.systemVersion);
                Activity activity = LivePlayerEvent.Companion.getLiveActivity() == null ? null : LivePlayerEvent.Companion.getLiveActivity();
                // Network type and memory stay 0 when no live activity is available.
                long mem = 0;
                int netType = 0;
                if(activity!=null){
                    netType = NetUtils.getJalderelNetType(activity);
                    mem = MemoryUtils.getTotalPhysicalMemoryKB(activity);
                }
                list.add(String.valueOf(netType));
                list.add(String.valueOf(mem));
                return list.toArray(new String[0]);
            }else{
                return new String[]{JalderelConfigInfo.getInstance().getVersion()};
            }
        }
    };

    /**
     * A link a page asks the host to open goes to the live room's schema dispatcher.
     */
    private Subscriber<TMESSchemaEvent> jalderelSchemaEventHandler = new Subscriber<TMESSchemaEvent>() {
        @Override
        public void onEvent(TMESSchemaEvent target) {
            // Without a live activity the schema is dropped rather than opened.
            Activity activity = LivePlayerEvent.Companion.getLiveActivity();
            if (activity != null) {
                SchemaDispatcher.dispatcherSchema(activity, target.schema);
            }
        }
    };

    private Subscriber<TMESNotifyToNativeEvent> jalderelNotifyToNativeEventHandler = new Subscriber<TMESNotifyToNativeEvent>() {
        @Override
        public void onEvent(TMESNotifyToNativeEvent target) {
            TMELog.d(TAG, "[jalderel][notify]ToNative event:" + target.eventID + ",params:" + target.pageData);
            if(target.pageData!=null){
                // optString yields an empty string for a missing data key, which the JSONObject
                // constructor rejects, so the event is only logged. data must hold the text of a
                // JSON object.
                String event = target.pageData.optString("event");
                String data = target.pageData.optString("data");
                JSONObject dataObj;
                try {
                    dataObj = new JSONObject(data);
                    // The event name itself becomes the notification key, so native code
                    // subscribes by that string. An empty name publishes nothing even when the
                    // data parsed.
                    if(!TextUtils.isEmpty(event)){
                        NotificationCenter.defaultCenter().publish(event,dataObj);
                    }
                } catch (JSONException e) {
                    TMELog.e(TAG, e.getLocalizedMessage());
                }
            }
        }
    };

}

/*
 * Builds page events through static factories. Each factory sets eventID plus only the fields its
 * kind uses and leaves the rest null. The notify factories that take an event key wrap the
 * caller's data in a new object through appendJsonWithEvent. The data-only factories store the
 * JSONObject as given, so receivers can see two payload shapes. obtainNotifyPageAction builds
 * {"action": name} and passes it through the data-only page notify factory.
 */
package com.tencent.tmes.tkuikly.common;

import android.text.TextUtils;

import com.tencent.tmes.tkuikly.utils.KTLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 页面事件实体，用于向页面传递各种事件数据。
 */
public class TMESPageEvent {
    private static final String TAG = "TMESPageEvent";

    /**
     * 页面事件类型
     */
    public enum EventID {
        NONE,
        OPEN_PAGE, // 打开页面
        CLOSE_PAGE, // 关闭页面
        NOTIFY_TO_PAGE, // 广播给当前页面
        NOTIFY_TO_GLOBAL_PAGE, // 广播给所有的 Jalderel 页面
    }

    /**
     * 事件id，决定事件数据如何使用
     */
    public EventID eventID;

    /**
     * 要打开的kuikly页面名称
     */
    public String pageName;
    /**
     * 事件传递的数据
     */
    public JSONObject pageData;
    /**
     * 关闭页面的实例id
     */
    public String pageInstanceId;
    /**
     * 关闭页面的回调
     */
    public String closePageCallback;

    /**
     * 打开kuikly页面的事件数据，和openPage结合使用
     *
     * @param pageName kuikly页面名称
     * @param data     传递给kuikly页面的数据
     */
    public static TMESPageEvent obtainOpenPageEvent(String pageName, JSONObject data) {
        TMESPageEvent event = new TMESPageEvent();
        event.pageName = pageName;
        event.pageData = data;
        event.eventID = EventID.OPEN_PAGE;
        return event;
    }

    /**
     * 关闭kuikly页面的事件数据，和closePage结合使用
     *
     * @param pageInstanceId kuikly页面实例id
     * @param data           传递给kuikly页面数据
     */
    public static TMESPageEvent obtainClosePageEvent(String pageInstanceId, String closePageCallback, JSONObject data) {
        // Instance-id form of close: pageName stays null here.
        TMESPageEvent event = new TMESPageEvent();
        event.pageInstanceId = pageInstanceId;
        event.pageData = data;
        event.closePageCallback = closePageCallback;
        event.eventID = EventID.CLOSE_PAGE;
        return event;
    }

    /**
     * 关闭kuikly页面的数据，和closePage结合使用，传入页面名称
     *
     * @param pageName kuikly页面名称
     */
    public static TMESPageEvent obtainClosePageEvent(String pageName) {
        // Name-based close leaves pageInstanceId, pageData and closePageCallback null, so the two
        // close forms differ in which identifying field is set.
        TMESPageEvent event = new TMESPageEvent();
        event.pageName = pageName;
        event.eventID = EventID.CLOSE_PAGE;
        return event;
    }

    /**
     * 通知给当前页面，通过event分发事件
     *
     * @param data 传递给kuikly页面的数据
     */
    public static TMESPageEvent obtainNotifyPageEvent(JSONObject data) {
        TMESPageEvent event = new TMESPageEvent();
        // Data is stored unwrapped; a null argument leaves pageData null.
        event.pageData = data;
        event.eventID = EventID.NOTIFY_TO_PAGE;
        return event;
    }

    /**
     * 通知给当前kuikly页面
     *
     * @param event kuikly页面事件key
     * @param data  传递给kuikly页面的数据
     */
    public static TMESPageEvent obtainNotifyPageEvent(String event, JSONObject data) {
        TMESPageEvent pageEvent = new TMESPageEvent();
        // The payload becomes {"event": event, "data": data}, e.g. ("refresh", {"id":1}) gives
        // {"event":"refresh","data":{"id":1}}.
        pageEvent.pageData = appendJsonWithEvent(event, data);
        pageEvent.eventID = EventID.NOTIFY_TO_PAGE;
        return pageEvent;
    }

    /**
     * 通知给当前页面执行指定动作
     * @param action 动作名称
     */
    public static TMESPageEvent obtainNotifyPageAction(String action) {
        JSONObject data = new JSONObject();
        try {
            // The resulting payload {"action": action} goes only to the current page.
            data.put("action", action);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return TMESPageEvent.obtainNotifyPageEvent(data);
    }

    /**
     * 通知给所有的Kuikly页面，通过event分发事件
     *
     * @param data 传递给kuikly页面的数据
     */
    public static TMESPageEvent obtainNotifyGlobalPageEvent(JSONObject data) {
        // Same payload rules as obtainNotifyPageEvent(JSONObject), but delivered to every Jalderel
        // page rather than only the current one.
        TMESPageEvent event = new TMESPageEvent();
        event.pageData = data;
        event.eventID = EventID.NOTIFY_TO_GLOBAL_PAGE;
        return event;
    }

    /**
     * 通知给所有的Kuikly页面
     *
     * @param event 事件key
     * @param data  传递的数据
     */
    public static TMESPageEvent obtainNotifyGlobalPageEvent(String event, JSONObject data) {
        TMESPageEvent pageEvent = new TMESPageEvent();
        // Uses the same wrapping as the keyed page notify factory, but targets every Jalderel
        // page.
        pageEvent.pageData = appendJsonWithEvent(event, data);
        pageEvent.eventID = EventID.NOTIFY_TO_GLOBAL_PAGE;
        return pageEvent;
    }

    /**
     * Always returns a new non-null object. An empty event omits the "event" key and a null data
     * omits the "data" key, so both absent gives {}. The caller's data is nested under "data", not
     * merged.
     */
    private static JSONObject appendJsonWithEvent(String event, JSONObject data) {
        JSONObject newData = new JSONObject();
        try {
            if (!TextUtils.isEmpty(event)) {
                newData.put("event", event);
            }
            if (data != null) {
                newData.put("data", data);
            }
        } catch (JSONException e) {
            // A JSON failure is only logged, and the partly filled object is still returned.
            KTLog.d(TAG, e.getLocalizedMessage());
        }
        return newData;
    }
}

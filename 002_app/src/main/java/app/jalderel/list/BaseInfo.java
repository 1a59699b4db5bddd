/*
 * Base for components that listen to native notifications. onCreate registers a callback for each
 * name in eventNames and keeps each returned reference in eventCallbacks. It also registers one
 * more callback under the default event name, whose JSON payload goes to handleEvent. onDestroy
 * needs onCreate to have run first, since it unregisters every recorded name and reference pair
 * and removes the default callback by eventCallbackRef. addDialogType copies the page's
 * isDialogType flag into request parameters.
 */
package app.jalderel.list;

import app.core.util2.ComponentBase;
import app.core.util2.EventBase;
import app.core.util2.ItemBase;
import app.json.JsonObject;
import app.page.PageState;
import app.page.PagerBase;
import kotlin.Unit;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 监听事件的组件基类
 */
public abstract class BaseInfo<A extends ItemBase, E extends EventBase> extends ComponentBase<A, E> {
    /**
     * 事件名到回调引用的映射，用于销毁时注销
     */
    public HashMap<String, String> eventCallbacks = new HashMap<>();
    /**
     * serverNotify事件的回调引用
     */
    public String eventCallbackRef;
    /**
     * 当前实例需监听的事件列表
     */
    public final ArrayList<String> eventNames = new ArrayList<>();

    /**
     * 注册事件监听
     */
    @Override
    public void onCreate() {
        eventNames.clear();
        ArrayList<String> eventList = new ArrayList<>();
        if (!eventList.isEmpty()) {
            eventNames.addAll(eventList);
        }
        eventNames.forEach(eventName -> {
            // Each reference returned here is what unregisterNotify needs later; null payloads are
            // dropped, and only the event name reaches onEvent.
            String handleRef = NetworkType.INSTANCE.registerNotify(eventName, false, (obj) -> {
                if (obj != null) {
                    onEvent(eventName);
                }
                return Unit.INSTANCE;
            });
            eventCallbacks.put(eventName, handleRef);
        });
        // 事件名取默认值
        String ref = NetworkType.registerNotify$default(NetworkType.INSTANCE, false, obj -> {
            if (obj != null) {
                handleEvent((JsonObject) obj);
            }
            return Unit.INSTANCE;
        }, 1);
        // The reference from the default-name registration is kept so onDestroy can remove it
        // under the serverNotify name.
        eventCallbackRef = ref;
    }

    /**
     * serverNotify事件的数据回调
     */
    public abstract void handleEvent(JsonObject data);

    /**
     * 监听的事件触发时回调，默认不处理
     */
    public void onEvent(String eventName) {
    }

    @Override
    public void onDestroy() {
        if (eventCallbacks != null) {
            for (Map.Entry<String, String> entry : eventCallbacks.entrySet()) {
                // Entries with a blank name or a null reference are skipped rather than passed to
                // unregisterNotify.
                if (entry != null && !StringsKt.isBlank(entry.getKey()) && entry.getValue() != null) {
                    NetworkType.INSTANCE.unregisterNotify(entry.getKey(), entry.getValue());
                }
            }
        }
        if (eventNames != null) {
            eventNames.clear();
        }
        NetworkType.INSTANCE.removeNotify("serverNotify", eventCallbackRef);
    }

    /**
     * 把页面数据中的isDialogType写入参数
     */
    public final JsonObject addDialogType(JsonObject params) {
        // isDialogType stays 0 unless both pageState and its page data are present.
        Integer isDialogType = 0;
        PageState pageState = ((PagerBase) getPager()).pageState;
        if (pageState != null) {
            JsonObject pageData = pageState.getPageData();
            if (pageData != null) {
                // A missing key yields 0, so params receives a numeric isDialogType either way;
                // params is changed in place and also returned so calls can be chained.
                isDialogType = pageData.optInt("isDialogType", 0);
            }
        }
        params.put("isDialogType", isDialogType.intValue());
        return params;
    }
}

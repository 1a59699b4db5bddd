// Stand-in for the page framework's input events (com.tencent.kuikly core), written from the pages'
// calls: the host reports them by name with the input's text, or the keyboard's height and duration.
package com.tencent.kuikly.core.views;

import app.core.util.ViewBridge;
import app.ui.plugin.ClickEventNode;

import com.tencent.kuikly.core.manager.BridgeManager;
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class InputEvent extends ClickEventNode {
    /** Listens to the event and tells the host to report it. */
    public void registerEvent(String eventName, Function1<Object, Unit> handler) {
        addEventHandler(eventName, handler);
        ViewBridge bridge = getViewBridge();
        if (bridge != null) {
            bridge.dispatchIntEvent(eventName, 0);
        }
    }

    public void textDidChange(Function1<? super InputParams, Unit> handler) {
        registerEvent("textDidChange", withInputParams(handler));
    }

    /** The handler given the event's text. */
    public static Function1<Object, Unit> withInputParams(Function1<? super InputParams, Unit> handler) {
        return data -> handler.invoke(new InputParams(BridgeManager.toJson(data).optString("text")));
    }

    /** The handler given the keyboard's height and animation duration. */
    public static Function1<Object, Unit> withKeyboardParams(Function1<? super KeyboardParams, Unit> handler) {
        return data -> {
            JSONObject json = BridgeManager.toJson(data);
            return handler.invoke(new KeyboardParams((float) json.optDouble("height"), (float) json.optDouble("duration")));
        };
    }
}

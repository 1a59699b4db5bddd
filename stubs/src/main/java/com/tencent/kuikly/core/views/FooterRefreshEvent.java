// Stand-in for the page framework's load-more footer events (com.tencent.kuikly core): the state the
// host reports is handed to refreshStateDidChange.
package com.tencent.kuikly.core.views;

import app.core.util.ViewBridge;
import app.ui.plugin.ClickEventNode;

import com.tencent.kuikly.core.manager.BridgeManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class FooterRefreshEvent extends ClickEventNode {
    public void refreshStateDidChange(Function1<? super FooterRefreshState, Unit> handler) {
        addEventHandler("refreshStateDidChange", data ->
                handler.invoke(FooterRefreshState.valueOf(BridgeManager.toJson(data).optString("state"))));
        ViewBridge bridge = getViewBridge();
        if (bridge != null) {
            bridge.dispatchIntEvent("refreshStateDidChange", 0);
        }
    }
}

// Stand-in for the page framework's scroll container events (com.tencent.kuikly core): scroll
// offsets the host reports, as JSON ("offsetX", "offsetY").
package com.tencent.kuikly.core.views;

import app.ui.plugin.ClickEventNode;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ScrollerEvent extends ClickEventNode {
    public void scroll(Function1<Object, Unit> handler) {
        addEventHandler("scroll", handler);
    }
}

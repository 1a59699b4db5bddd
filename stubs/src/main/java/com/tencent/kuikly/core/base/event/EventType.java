// Stand-in for the page framework's event names (com.tencent.kuikly core), written from its caller
// (app.ui.plugin.ClickEventNode).
package com.tencent.kuikly.core.base.event;

public enum EventType {
    CLICK("click");

    public final String value;

    EventType(String value) {
        this.value = value;
    }
}

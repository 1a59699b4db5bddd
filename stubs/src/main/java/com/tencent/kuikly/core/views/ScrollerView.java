// Stand-in for the page framework's scroll container "KRScrollView" (com.tencent.kuikly core): its
// children scroll inside it.
package com.tencent.kuikly.core.views;

import app.jalderel.view2.ScrollConfig;

import com.tencent.kuikly.core.base.ViewContainer;

public class ScrollerView<A extends ScrollerAttr, E extends ScrollConfig> extends ViewContainer<A, E> {
    @Override
    public String getViewName() {
        return "KRScrollView";
    }

    @SuppressWarnings("unchecked")
    @Override
    protected A createAttr() {
        return (A) new ScrollerAttr();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected E createEvent() {
        return (E) new ScrollConfig();
    }
}

// Stand-in for the page framework's container view "KRView" (com.tencent.kuikly core).
package com.tencent.kuikly.core.views;

import app.ui.plugin.ClickEventNode;

import com.tencent.kuikly.core.base.ViewContainer;

public class DivView extends ViewContainer<DivAttr, ClickEventNode> {
    @Override
    public String getViewName() {
        return "KRView";
    }

    @Override
    protected DivAttr createAttr() {
        return new DivAttr();
    }

    @Override
    protected ClickEventNode createEvent() {
        return new ClickEventNode();
    }
}

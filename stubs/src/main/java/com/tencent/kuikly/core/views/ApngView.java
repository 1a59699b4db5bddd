// Stand-in for the page framework's animated image "KRAPNGView" (com.tencent.kuikly core): its source
// and playing are attributes.
package com.tencent.kuikly.core.views;

import app.core.util.ViewNode;
import app.ui.plugin.ClickEventNode;

public class ApngView extends ViewNode<ApngAttr, ClickEventNode> {
    @Override
    public String getViewName() {
        return "KRAPNGView";
    }

    @Override
    protected ApngAttr createAttr() {
        return new ApngAttr();
    }

    @Override
    protected ClickEventNode createEvent() {
        return new ClickEventNode();
    }
}

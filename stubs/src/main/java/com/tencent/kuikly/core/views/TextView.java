// Stand-in for the page framework's text view "KRRichTextView" (com.tencent.kuikly core).
package com.tencent.kuikly.core.views;

import app.core.util.ViewNode;
import app.ui.plugin.ClickEventNode;

public class TextView extends ViewNode<TextAttr, ClickEventNode> {
    @Override
    public String getViewName() {
        return "KRRichTextView";
    }

    @Override
    protected TextAttr createAttr() {
        return new TextAttr();
    }

    @Override
    protected ClickEventNode createEvent() {
        return new ClickEventNode();
    }
}

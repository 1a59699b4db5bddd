// Stand-in for the page framework's rich text view "KRRichTextView" (com.tencent.kuikly core): a text
// made of spans.
package com.tencent.kuikly.core.views;

import app.core.util.ViewNode;
import app.ui.plugin.ClickEventNode;

public class RichTextView extends ViewNode<RichTextAttr, ClickEventNode> {
    @Override
    public String getViewName() {
        return "KRRichTextView";
    }

    @Override
    protected RichTextAttr createAttr() {
        return new RichTextAttr();
    }

    @Override
    protected ClickEventNode createEvent() {
        return new ClickEventNode();
    }
}

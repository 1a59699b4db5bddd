// Stand-in for the page framework's image view "KRImageView" (com.tencent.kuikly core).
package com.tencent.kuikly.core.views;

import app.core.util.ViewNode;
import app.ui.plugin.ClickEventNode;

public class ImageView extends ViewNode<ImageAttr, ClickEventNode> {
    @Override
    public String getViewName() {
        return "KRImageView";
    }

    @Override
    protected ImageAttr createAttr() {
        return new ImageAttr();
    }

    @Override
    protected ClickEventNode createEvent() {
        return new ClickEventNode();
    }
}

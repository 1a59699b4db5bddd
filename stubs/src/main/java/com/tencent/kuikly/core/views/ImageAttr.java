// Stand-in for the page framework's image attributes (com.tencent.kuikly core), written from the
// pages' calls.
package com.tencent.kuikly.core.views;

import com.tencent.kuikly.core.base.ViewBase;

public class ImageAttr extends ViewBase {
    public ImageAttr src(String url) {
        setProp("src", url);
        return this;
    }
}

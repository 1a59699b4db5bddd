// Stand-in for the page framework's image attributes (com.tencent.kuikly core), written from the
// pages' calls.
package com.tencent.kuikly.core.views;

import app.page.url.AssetUrl;
import com.tencent.kuikly.core.base.ViewBase;

public class ImageAttr extends ViewBase {
    public ImageAttr src(String url) {
        setProp("src", url);
        return this;
    }

    /** An image of the page's assets or the common assets, resolved for this page. */
    public ImageAttr src(AssetUrl uri) {
        return src(uri.resolve(getBridge().pageData.pageKey));
    }

    /** The image is stretched to the view's size. */
    public void resizeStretch() {
        setProp("resize", "stretch");
    }
}

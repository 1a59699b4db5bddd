// Stand-in for the maker's page engine (Hippy): the controller of the page's image views.
package com.tencent.mtt.hippy.views.image;

import android.content.Context;

import com.tencent.mtt.hippy.annotation.HippyControllerProps;
import com.tencent.mtt.hippy.uimanager.HippyViewController;

public class HippyImageViewController extends HippyViewController<HippyImageView> {
    @Override
    protected HippyImageView createViewImpl(Context context) {
        return new HippyImageView(context);
    }

    @HippyControllerProps(name = "src")
    public void setUrl(HippyImageView view, String url) {
        view.setUrl(url);
    }
}

// Stand-in for the maker's page engine (Hippy): the host's image loader, which the page's image views use.
package com.tencent.mtt.hippy.adapter.image;

public abstract class HippyImageLoader {
    public abstract void fetchImage(String url, Callback requestCallback, Object extra);

    public interface Callback {
        void onRequestSuccess(HippyDrawable drawable);

        void onRequestFail(Throwable error, String source);
    }
}

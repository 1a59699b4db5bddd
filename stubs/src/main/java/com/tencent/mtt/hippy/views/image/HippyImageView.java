// Stand-in for the maker's page engine (Hippy): the page's image view, filled through the host's image loader.
package com.tencent.mtt.hippy.views.image;

import android.content.Context;
import android.widget.ImageView;

import com.tencent.mtt.hippy.HippyInstanceContext;
import com.tencent.mtt.hippy.adapter.image.HippyDrawable;
import com.tencent.mtt.hippy.adapter.image.HippyImageLoader;

public class HippyImageView extends ImageView {
    public HippyImageView(Context context) {
        super(context);
    }

    /** Fetches the image with the engine's loader and shows it. */
    public void setUrl(String url) {
        HippyInstanceContext.imageLoader(getContext()).fetchImage(url, new HippyImageLoader.Callback() {
            @Override
            public void onRequestSuccess(HippyDrawable drawable) {
                setImageBitmap(drawable.getBitmap());
            }

            @Override
            public void onRequestFail(Throwable error, String source) {
                setImageDrawable(null);
            }
        }, null);
    }
}

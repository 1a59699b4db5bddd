// Stand-in for the maker's page engine (Hippy): the context of one loaded page, around the host's context.
package com.tencent.mtt.hippy;

import android.content.Context;
import android.content.ContextWrapper;

public class HippyInstanceContext extends ContextWrapper {
    final HippyEngine engine;

    HippyInstanceContext(Context base, HippyEngine engine) {
        super(base);
        this.engine = engine;
    }

    /** The image loader of the engine that made this page. */
    public static com.tencent.mtt.hippy.adapter.image.HippyImageLoader imageLoader(Context context) {
        return ((HippyInstanceContext) context).engine.params.imageLoader;
    }
}

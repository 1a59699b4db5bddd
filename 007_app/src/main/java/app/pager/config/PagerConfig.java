/*
 * Holds a pager's id, view tag, optional width and height overrides, enabled flag and view
 * options. The constructor rejects a null pagerId or viewName, registers the pager with
 * CoreRuntime, and marks the config initialized only after that registration returns. The
 * overrides and viewOptions start null and enabled starts false.
 */
package app.pager.config;

import com.tencent.jalderel.core.runtime.ViewContainer2;
import app.flex.runtime.CoreRuntime;
import kotlin.jvm.internal.Intrinsics;

public class PagerConfig {

    public final String pagerId;
    public final int viewTag;
    public Float widthOverride;
    public Float heightOverride;
    public boolean enabled;
    public ViewContainer2 viewOptions;
    public boolean initialized;

    public PagerConfig(String pagerId, int viewTag, String viewName) {
        if (pagerId == null) {
            Intrinsics.throwParameterIsNullException("pagerId");
            throw null;
        }
        if (viewName == null) {
            Intrinsics.throwParameterIsNullException("viewName");
            throw null;
        }
        this.pagerId = pagerId;
        this.viewTag = viewTag;
        CoreRuntime.INSTANCE.registerPager(this.pagerId, this.viewTag, viewName);
        this.initialized = true;
    }
}

/*
 * Describes one pager slot by id and index, registering it with PagerManager under the given view
 * name as soon as it is constructed.
 */
package app.pager;

import app.manager.PagerManager;
import app.util.ViewHolder;

import kotlin.jvm.internal.Intrinsics;

public class PagerEntry {
    public Float height;
    public ViewHolder viewHolder;
    public boolean attached;
    public final String pagerId;
    public final int pagerIndex;
    public boolean initialized;
    public Float width;

    public PagerEntry(String pagerId, int pagerIndex, String viewName) {
        Intrinsics.checkParameterIsNotNull(pagerId, "pagerId");
        Intrinsics.checkParameterIsNotNull(viewName, "viewName");
        this.pagerId = pagerId;
        this.pagerIndex = pagerIndex;
        // Registration happens inside the constructor, so each new entry registers again, and
        // initialized becomes true only if registerPager returns normally.
        PagerManager.INSTANCE.registerPager(this.pagerId, this.pagerIndex, viewName);
        this.initialized = true;
    }
}

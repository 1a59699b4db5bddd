/*
 * Creates a native view for one page slot during construction. Both names must be non-null; the
 * view is created through NativeBridge under the pager id and index, and only after that is
 * __initialized set. The size, rect and visibility fields are not set here.
 */
package app.jalderel.pager;

import com.tencent.kuikly.core.nvi.NativeBridge;

import kotlin.jvm.internal.Intrinsics;

import app.core.util.Point2;


public class PagerView {
    public final String __pagerId;
    public final int __pageIndex;
    public boolean __initialized;

    public Float width;
    public Float height;
    public Point2 pageRect;
    public boolean visible;

    public PagerView(String pagerId, int pageIndex, String viewName) {
        if (pagerId == null) {
            Intrinsics.throwNpe("pagerId");
            throw null;
        }
        if (viewName == null) {
            Intrinsics.throwNpe("viewName");
            throw null;
        }
        __pagerId = pagerId;
        __pageIndex = pageIndex;
        NativeBridge.createView(__pagerId, __pageIndex, viewName);
        __initialized = true;
    }
}

/*
 * Subclass of b whose constructor throws on a null pagerId or viewName, but only after super has
 * already received both values.
 */
package s.b.a.a.m.v0;

import kotlin.jvm.internal.Intrinsics;

public final class a extends b {
    public a(String pagerId, int viewRef, String viewName) {
        super(pagerId, viewRef, viewName);
        if (pagerId == null) {
            Intrinsics.checkNotNullParameter(null, "pagerId");
            throw null;
        } else if (viewName == null) {
            Intrinsics.checkNotNullParameter(null, "viewName");
            throw null;
        }
    }

    public String h;
}

/*
 * Gives a ScrollWidget argument a scroll action through two shared instances: owner (id 0) sets
 * ScrollReset.INSTANCE and ONE_ARG (id 1) sets ScrollView2.INSTANCE. The argument must be a
 * ScrollWidget, or the cast fails.
 */
package unnamed;

import app.client.ui.base.scroll.ScrollReset;
import d.b.a.a.scroll.ScrollView2;
import app.client.ui.base.scroll.ScrollWidget;
import app.client.ui.base.widget.Widget;

import e.m;
import e.p.c.i;

public final class ApplyViewStateLambda extends i implements e.p.b.b {
    public static final ApplyViewStateLambda ONE_ARG = new ApplyViewStateLambda(1);
    public static final ApplyViewStateLambda owner = new ApplyViewStateLambda(0);
    // Selects which action is applied.
    public final int switchId;

    public ApplyViewStateLambda(int i) {
        super(1);
        this.switchId = i;
    }

    @Override
    public final Object a(Object obj) {
        int i = this.switchId;
        if (i == 0) {
            Widget widget = (ScrollWidget) obj;
            widget.setAction(ScrollReset.INSTANCE);
            return m.a;
        } else if (i == 1) {
            Widget widget2 = (ScrollWidget) obj;
            widget2.setAction(ScrollView2.INSTANCE);
            return m.a;
        } else {
            // An id other than 0 or 1 throws a NullPointerException.
            throw null;
        }
    }
}

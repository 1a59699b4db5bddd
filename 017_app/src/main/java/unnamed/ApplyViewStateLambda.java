/*
 * Provides two shared one-argument functions that each take a ScrollHost and send it a scroll
 * command. The kind 0 instance sends ScrollStart and the kind 1 instance sends ScrollEnd. The kind
 * is fixed at construction and picks the switch branch on every call.
 */
package unnamed;

import app.core.view.list.scroll.ScrollEnd;
import app.core.view.list.scroll.ScrollHost;
import app.core.view.list.scroll.ScrollStart;
import app.core.view.list.widget.Widget;

import e.m;
import e.p.c.h;
import e.p.c.i;

public final class ApplyViewStateLambda extends i implements e.p.b.b {
    public static final ApplyViewStateLambda owner;
    public static final ApplyViewStateLambda INSTANCE;
    public final int kind;

    @Override public final Object a(Object arg) {
        switch (this.kind) {
            case 0: {
                Widget widget = (ScrollHost)arg;
                // A null argument never reaches apply, because this branch ends by throwing.
                if (widget == null) {
                    h.a("");
                    throw null;
                }
                widget.apply(ScrollStart.INSTANCE);
                return m.a;
            }
            case 1: {
                Widget widget = (ScrollHost)arg;
                if (widget == null) {
                    h.a("");
                    throw null;
                }
                widget.apply(ScrollEnd.INSTANCE);
                return m.a;
            }
            default:
                // Any other kind throws a NullPointerException.
                throw null;
        }
    }

    public ApplyViewStateLambda(int listener) {
        super(1);
        this.kind = listener;
    }

    static {
        // Both instances are built once, when the class loads.
        owner = new ApplyViewStateLambda(0);
        INSTANCE = new ApplyViewStateLambda(1);
   }
}

/*
 * Provides two shared one-argument functions that each take a ScrollState and apply a scroll
 * action to it. FIRST applies ScrollToTop and ONE_ARG applies ScrollToBottom. The kind set in the
 * constructor picks the branch.
 */
package unnamed;

import app.core.shared.view.action.ScrollToBottom;
import app.core.shared.view.action.ScrollToTop;
import app.core.view.list.scroll.ScrollState;
import app.core.view.list.widget.Widget;

import e.m;
import e.p.c.h;
import e.p.c.i;

public final class ResultHandler extends i implements e.p.b.b {
    public static final ResultHandler FIRST;
    public static final ResultHandler ONE_ARG;
    public final int kind;

    @Override public final Object a(Object arg) {
        switch (this.kind) {
            case 0: {
                Widget widget = (ScrollState)arg;
                // A null argument stops before apply, because this branch ends by throwing.
                if (widget == null) {
                    h.a("");
                    throw null;
                }
                widget.apply(ScrollToTop.INSTANCE);
                return m.a;
            }
            case 1: {
                Widget widget = (ScrollState)arg;
                if (widget == null) {
                    h.a("");
                    throw null;
                }
                widget.apply(ScrollToBottom.INSTANCE);
                return m.a;
            }
            default:
                // Kinds other than 0 and 1 throw a NullPointerException.
                throw null;
        }
    }

    public ResultHandler(int kind) {
        super(1);
        this.kind = kind;
    }

    static {
        // Both instances are created once, when the class loads. A new instance built with the
        // same kind behaves the same way.
        FIRST = new ResultHandler(0);
        ONE_ARG = new ResultHandler(1);
   }
}

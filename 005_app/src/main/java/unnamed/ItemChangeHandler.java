/*
 * Applies an item style to an ActionScope argument: kind 0 applies PrimaryItemStyle, kind 1
 * applies SecondaryItemStyle, and a() returns n_2.a after either.
 */
package unnamed;

import app.core.base.node.tree.NodeWrapper;
import app.core.ui.main.exit.PrimaryItemStyle;
import app.core.ui.main.exit.SecondaryItemStyle;
import app.core.ui.main.style.scope.ActionScope;

import o.n_2;

public final class ItemChangeHandler extends o.r.c.i implements o.r.b.b {
    /**
     * The two shared instances match the two valid kinds; with no state besides kind, callers can
     * reuse them.
     */
    public static final ItemChangeHandler instanceZero = new ItemChangeHandler(0);
    public static final ItemChangeHandler instanceOne = new ItemChangeHandler(1);

    /** Selects the lambda body; only 0 and 1 are valid. */
    public final int kind;

    public ItemChangeHandler(int i) {
        super(1);
        this.kind = i;
    }

    @Override
    public final Object a(Object obj) {
        int i = this.kind;
        if (i != 0) {
            if (i != 1) {
                // An unknown kind throws a NullPointerException through throw null.
                throw null;
            }
            // The cast rejects non-ActionScope arguments with ClassCastException; null passes the
            // cast and is handled by the check that follows.
            NodeWrapper actionScope2 = (ActionScope) obj;
            if (actionScope2 == null) {
                // Null input never reaches apply; the branch ends in throw null, so the call fails
                // instead of returning.
                o.r.c.h.a("");
                throw null;
            } else {
                actionScope2.apply(SecondaryItemStyle.INSTANCE);
                return n_2.a;
            }
        } else {
            NodeWrapper actionScope3 = (ActionScope) obj;
            if (actionScope3 == null) {
                o.r.c.h.a("");
                throw null;

            } else {
                // Kind 0 path: apply is called with the shared PrimaryItemStyle instance.
                actionScope3.apply(PrimaryItemStyle.INSTANCE);
                return n_2.a;
            }
        }
    }
}

/*
 * Applies a text style to an ActionScope argument: kind 0 applies ConfigTextStyle, kind 1 applies
 * VersionTextStyle, and a() returns n_2.a after either.
 */
package unnamed;

import app.core.base.node.tree.NodeWrapper;
import app.core.ui.main.exit.ConfigTextStyle;
import app.ui.exit.VersionTextStyle;
import app.core.ui.main.style.scope.ActionScope;

import o.n_2;

public final class ConfigureCallback extends o.r.c.i implements o.r.b.b {
    /**
     * The two shared instances cover both valid kinds; an instance holds no state besides kind, so
     * one instance can be used everywhere.
     */
    public static final ConfigureCallback FIRST = new ConfigureCallback(0);
    public static final ConfigureCallback SECOND = new ConfigureCallback(1);

    /** Selects the lambda body; only 0 and 1 are valid. */
    public final int kind;

    public ConfigureCallback(int i) {
        super(1);
        this.kind = i;
    }

    @Override
    public final Object a(Object obj) {
        int i = this.kind;
        if (i != 0) {
            if (i != 1) {
                // Any kind other than 0 or 1 reaches throw null and raises a NullPointerException.
                throw null;

            } else {
                // A non-ActionScope argument fails this cast with ClassCastException; null passes
                // the cast and is caught by the check below.
                NodeWrapper actionScope2 = (ActionScope) obj;
                if (actionScope2 == null) {
                    // A null scope never reaches apply; this branch always ends in throw null, so
                    // the call throws.
                    o.r.c.h.a("");
                    throw null;
                } else {
                    actionScope2.apply(VersionTextStyle.INSTANCE);
                    return n_2.a;
                }
            }
        } else {
            NodeWrapper actionScope3 = (ActionScope) obj;
            if (actionScope3 == null) {
                o.r.c.h.a("");
                throw null;
            }
            // Kind 0 path: apply is called with the shared ConfigTextStyle instance.
            actionScope3.apply(ConfigTextStyle.INSTANCE);
            return n_2.a;
        }
    }
}

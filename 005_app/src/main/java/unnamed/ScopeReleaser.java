/*
 * Acts on the owner reached through four outer links from the ScopeCallback in outer: kind 0 calls
 * ViewController.refresh, kind 1 calls ViewController.releaseScope, and both return n_2.a.
 */
package unnamed;

import app.core.ui.main.view.ScopeCallback;
import app.core.ui.main.view.ViewController;

import o.n_2;

public final class ScopeReleaser extends o.r.c.i implements o.r.b.a {
    /** Selects the lambda body; only 0 and 1 are valid. */
    public final int kind;
    public final Object outer;

    /**
     * outer is kept unchecked until a() casts it to ScopeCallback.
     */
    public ScopeReleaser(int i, Object obj) {
        super(0);
        this.kind = i;
        this.outer = obj;
    }

    @Override
    public final Object a() {
        int i = this.kind;
        if (i != 0) {
            if (i != 1) {
                // Any kind besides 0 or 1 reaches throw null and raises a NullPointerException.
                throw null;
            }
            ViewController.releaseScope(((ScopeCallback) this.outer).outer.outer.outer.outer.owner);
            return n_2.a;
        } else {
            ViewController.refresh(((ScopeCallback) this.outer).outer.outer.outer.outer.owner);
            return n_2.a;
        }
    }
}

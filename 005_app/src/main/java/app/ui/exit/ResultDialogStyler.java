/*
 * Stateless styler shared through INSTANCE that registers RewardBoxTextStyler.INSTANCE on an
 * ActionScope through b. On a null scope it ends in throw null.
 */
package app.ui.exit;

import app.ui.common.views.ActionScope;

/**
 * Applies the reward box text attributes.
 */
public final class ResultDialogStyler extends o.r.c.i implements o.r.b.b<ActionScope, o.n_2> {

    public static final ResultDialogStyler INSTANCE = new ResultDialogStyler();

    public ResultDialogStyler() {
        super(1);
    }

    @Override // o.r.b.b
    public final o.n_2 a(ActionScope $this$Column) {
        ActionScope scope = $this$Column;
        if (scope != null) {
            scope.b(RewardBoxTextStyler.INSTANCE);
            return o.n_2.a;
        }
        o.r.c.h.a("");
        throw null;
    }
}

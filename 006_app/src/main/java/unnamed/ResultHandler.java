/*
 * Gives a PanelWidget argument a state action through two shared instances: FIRST (id 0) sets
 * ShowAction.INSTANCE and ONE_ARG (id 1) sets HideAction.INSTANCE. The argument must be a
 * PanelWidget, or the cast fails.
 */
package unnamed;

import app.client.ui.base.widget.Widget;
import app.client.view.base.panel.widget.PanelWidget;
import app.client.view.base.state.action.HideAction;
import app.client.view.base.state.action.ShowAction;

import e.p.c.i;

public final class ResultHandler extends i implements e.p.b.b {
    public static final ResultHandler FIRST = new ResultHandler(0);
    public static final ResultHandler ONE_ARG = new ResultHandler(1);
    // Selects which action is applied.
    public final int switchId;

    public ResultHandler(int i) {
        super(1);
        this.switchId = i;
    }

    @Override
    public final Object a(Object obj) {
        int i = this.switchId;
        if (i == 0) {
            Widget widget = (PanelWidget) obj;
            widget.setAction(ShowAction.INSTANCE);
            return e.m.a;
        } else if (i == 1) {
            Widget widget2 = (PanelWidget) obj;
            widget2.setAction(HideAction.INSTANCE);
            return e.m.a;
        } else {
            // An id other than 0 or 1 throws a NullPointerException.
            throw null;
        }
    }
}

/*
 * Configures a ListPanel by handing ListPanelAttrInit, built around this object, to attr; through
 * owner that init can reach ControlPanelSetup and from there the ListBinder.
 */
package app.ui.match;

import app.platform.game.client.component.list.ListPanel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.core.util.ViewNode;

public final class ListBindingAction extends Lambda implements Function1 {
    public final ControlPanelSetup owner;

    public ListBindingAction(ControlPanelSetup owner) {
        super(1);
        this.owner = owner;
    }

    @Override // Function1
    public Object invoke(Object obj) {
        // The cast requires a ListPanel; null passes it and is rejected below with a
        // NullPointerException.
        ViewNode view = (ListPanel) obj;
        if (view != null) {
            view.attr(new ListPanelAttrInit(this));
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}

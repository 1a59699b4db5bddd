/*
 * Assembles the exit screen on a ScreenScope. ExitScreenInit sets the root attributes, then five
 * children are added: a layer, an image, a panel and two boxes. Each child is configured by an
 * action object that holds this builder, so it can reach ExitScreenOwner.
 */
package app.ui.exit;

import app.ui.kit.dsl.base.NodeHelpers;
import app.ui.kit.dsl.view.ScreenScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ExitScreenBuilder extends Lambda implements Function1 {
    public final ExitScreenOwner owner;

    public ExitScreenBuilder(ExitScreenOwner exitScreenOwner) {
        super(1);
        this.owner = exitScreenOwner;
    }

    @Override
    public Object invoke(Object obj) {
        ScreenScope screenScope = (ScreenScope) obj;
        if (screenScope != null) {
            screenScope.attr(ExitScreenInit.INSTANCE);
            // Children are added in call order, so moving any of these lines changes where that
            // child sits among its siblings.
            NodeHelpers.layer(screenScope, new ExitInitAction(this));
            NodeHelpers.image(screenScope, new ExitClickAction(this));
            NodeHelpers.panel(screenScope, new ExitLayoutAction(this));
            NodeHelpers.box(screenScope, new ExitStateAction(this));
            NodeHelpers.box(screenScope, new ExitCloseAction(this));
            return Unit.INSTANCE;
        }
        Intrinsics.a("");
        throw null;
    }
}

/*
 * Adds a single box child to a LayoutScope, configured by a new MenuItemAction that holds this
 * builder, and returns Unit. Unlike the screen builders nearby, it sets no attributes on the scope
 * itself.
 */
package app.ui.exit;

import app.ui.kit.dsl.base.NodeHelpers;
import app.ui.kit.dsl.layout.LayoutScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MenuItemBuilder extends Lambda implements Function1 {
    public final MenuOwner owner;

    public MenuItemBuilder(MenuOwner menuOwner) {
        super(1);
        this.owner = menuOwner;
    }

    @Override
    public Object invoke(Object obj) {
        LayoutScope layoutScope = (LayoutScope) obj;
        if (layoutScope != null) {
            NodeHelpers.box(layoutScope, new MenuItemAction(this));
            return Unit.INSTANCE;
        }
        Intrinsics.a("");
        throw null;
    }
}

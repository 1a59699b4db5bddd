/*
 * Builds the exit dialog on a ScreenScope. ProtoMessage supplies the node's attributes, then three
 * image children are added in order: one from ExitTitleAction, one from ProtoMap and the button
 * area from ExitButtonsBuilder.
 */
package app.ui.exit;

import app.ui.kit.dsl.base.NodeHelpers;
import app.ui.kit.dsl.view.ScreenScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ExitDialogBuilder extends Lambda implements Function1 {
    public final ExitDialogBuilderOwner owner;

    public ExitDialogBuilder(ExitDialogBuilderOwner exitDialogBuilderOwner) {
        super(1);
        this.owner = exitDialogBuilderOwner;
    }

    @Override
    public Object invoke(Object obj) {
        ScreenScope screenScope = (ScreenScope) obj;
        if (screenScope != null) {
            screenScope.attr(ProtoMessage.INSTANCE);
            NodeHelpers.image(screenScope, new ExitTitleAction(this));
            NodeHelpers.image(screenScope, new ProtoMap(this));
            // ExitButtonsBuilder receives this builder, so its attribute and event helpers can
            // walk back up to ExitDialogBuilderOwner.
            NodeHelpers.image(screenScope, new ExitButtonsBuilder(this));
            return Unit.INSTANCE;
        }
        Intrinsics.a("");
        throw null;
    }
}

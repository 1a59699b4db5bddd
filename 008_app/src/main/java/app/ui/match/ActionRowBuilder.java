/*
 * Applied to a SettlementPage node, it hands the node's attributes to a new
 * ActionRowContentBuilder, which can reach the creating ButtonGroupRenderer through this
 * instance's owner field.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.core.util.ViewNode;

public final class ActionRowBuilder extends Lambda implements Function1 {
    public final ButtonGroupRenderer owner;

    public ActionRowBuilder(ButtonGroupRenderer buttonGroupRenderer) {
        super(1);
        this.owner = buttonGroupRenderer;
    }

    @Override // Function1
    public Object invoke(Object o) {
        ViewNode settlementPage = (SettlementPage) o;
        // A null receiver makes checkNotNullParameter throw a NullPointerException, so attr is
        // never called on null.
        if (settlementPage == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        settlementPage.attr(new ActionRowContentBuilder(this));
        return Unit.INSTANCE;
    }
}

/*
 * Configures the prize list's content node. PrizeListAction supplies its attributes, and
 * PrizeHeaderBuilder, passed as the event block, registers the click handler through
 * PrizeHeaderAction.
 */
package app.ui.exit;

import app.ui.kit.dsl.view.ContentScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PrizeListBuilder extends Lambda implements Function1 {
    public final PrizeListOwner owner;

    public PrizeListBuilder(PrizeListOwner prizeListOwner) {
        super(1);
        this.owner = prizeListOwner;
    }

    @Override
    public Object invoke(Object obj) {
        ContentScope contentScope = (ContentScope) obj;
        if (contentScope != null) {
            contentScope.attr(new PrizeListAction(this));
            // Both helpers receive this builder, so they can reach PrizeListOwner through its
            // owner field.
            contentScope.event(new PrizeHeaderBuilder(this));
            return Unit.INSTANCE;
        }
        Intrinsics.a("");
        throw null;
    }
}

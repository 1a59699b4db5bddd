package app.ui.match;

import app.ui.plugin.ClickEventNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * A tap on the settlement tab.
 */
public final class SettlementTabEvent extends Lambda implements Function1 {
    public final ViewInitializer owner;

    public SettlementTabEvent(ViewInitializer owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object obj) {
        ((ClickEventNode) obj).intercepted(new SettlementClickHandler(this));
        return Unit.INSTANCE;
    }
}

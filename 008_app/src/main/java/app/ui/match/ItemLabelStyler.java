package app.ui.match;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Team A's settlement table.
 */
public final class ItemLabelStyler extends Lambda implements Function1 {
    public final ScoreboardContent owner;

    public ItemLabelStyler(ScoreboardContent owner) {
        super(1);
        this.owner = owner;
    }

    /**
     * Binds team A's data through CanvasABinder, which keeps this lambda as its owner.
     */
    @Override
    public Object invoke(Object obj) {
        ((SettlementPage) obj).attr(new CanvasABinder(this));
        return Unit.INSTANCE;
    }
}

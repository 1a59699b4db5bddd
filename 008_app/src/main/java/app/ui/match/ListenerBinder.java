package app.ui.match;

import app.text.BoldTextFactory;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The player's rating on a settlement row.
 */
public final class ListenerBinder extends Lambda implements Function1 {
    public final HotspotBlockBuilder owner;

    public ListenerBinder(HotspotBlockBuilder owner) {
        super(1);
        this.owner = owner;
    }

    /**
     * The text is filled by ChartTextPainter, which keeps this lambda to reach the row.
     */
    @Override
    public Object invoke(Object obj) {
        ((BoldTextFactory) obj).attr(new ChartTextPainter(this));
        return Unit.INSTANCE;
    }
}

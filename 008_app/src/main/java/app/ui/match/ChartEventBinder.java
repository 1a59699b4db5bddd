package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Holds ChartEventSection so ChartEventContent can reach its data.
 */
public final class ChartEventBinder extends Lambda implements Function1 {
    public final ChartEventSection owner;

    public ChartEventBinder(ChartEventSection owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object value) {
        s.b.a.a.a.r builder = (s.b.a.a.m.q) value;
        builder.b(new ChartEventContent(this));
        return Unit.INSTANCE;
    }
}

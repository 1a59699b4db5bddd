package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Holds ChartDataSection so TitleTextStyle can reach the header state through it.
 */
public final class ChartDataBinder extends Lambda implements Function1 {
    public final ChartDataSection owner;

    public ChartDataBinder(ChartDataSection owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object value) {
        s.b.a.a.a.r builder = (s.b.a.a.m.q) value;
        builder.b(new TitleTextStyle(this));
        return Unit.INSTANCE;
    }
}

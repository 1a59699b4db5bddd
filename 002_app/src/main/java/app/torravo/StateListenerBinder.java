package app.torravo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class StateListenerBinder extends Lambda implements Function1 {
    public final ChartSetupBinder owner;

    public StateListenerBinder(ChartSetupBinder chartSetupBinder) {
        super(1);
        this.owner = chartSetupBinder;
    }

    @Override
    public Object invoke(Object obj) {
        c.b.a.a.a.b0.c_2 event = (c.b.a.a.m.f) obj;
        if (event == null) {
            d.r.c.h.a("");
            throw null;
        }
        event.a(new VisibilityFlagSetter(this));
        return Unit.INSTANCE;
    }
}

package app.torravo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ChartSetupBinder extends Lambda implements Function1 {
    public final ChartSetupHost owner;

    public ChartSetupBinder(ChartSetupHost chartSetupHost) {
        super(1);
        this.owner = chartSetupHost;
    }

    @Override
    public Object invoke(Object obj) {
        c.b.a.a.m.g view = (c.b.a.a.m.g) obj;
        if (view == null) {
            d.r.c.h.a("");
            throw null;
        }
        view.b(CloseIconStyler.INSTANCE);
        view.a(new StateListenerBinder(this));
        return Unit.INSTANCE;
    }
}

package app.torravo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CardSetupRoot extends Lambda implements Function1 {
    public final PanelContentBuilder owner;

    @Override
    public Object invoke(Object obj) {
        c.b.a.a.m.c_2 container = (c.b.a.a.m.c_2) obj;
        if (container == null) {
            Intrinsics.a("");
            throw null;
        }
        container.b(OuterPanelStyle.INSTANCE);
        container.a(OuterPanelEvent.INSTANCE);
        c.b.a.a.a.i.d(container, new CardSetupInit(this));
        return Unit.INSTANCE;
    }

    public CardSetupRoot(PanelContentBuilder a1) {
        super(1);
        this.owner = a1;
    }
}

package app.torravo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CardSetupInit extends Lambda implements Function1 {
    public final CardSetupRoot owner;

    @Override
    public Object invoke(Object obj) {
        c.b.a.a.m.c_2 container = (c.b.a.a.m.c_2) obj;
        if (container == null) {
            Intrinsics.a("");
            throw null;
        }
        container.b(PanelStyle.INSTANCE);
        c.b.a.a.a.i.b(container, new HeaderViewBuilder(this));
        c.b.a.a.a.i.d(container, new ActionButtonBuilder(this));
        c.b.a.a.a.i.b(container, new BodyViewBuilder(this));
        c.b.a.a.a.i.c(container, SpacerStyle.INSTANCE);
        NodeSetup nodeSetup = new NodeSetup(this);
        container.a(new Node(), nodeSetup);
        c.b.a.a.a.i.d(container, new FooterViewBuilder(this));
        return Unit.INSTANCE;
    }

    public CardSetupInit(CardSetupRoot f) {
        super(1);
        this.owner = f;
    }
}

package app.torravo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CardListener extends Lambda implements Function1 {
    public final CardProviderInit owner;

    @Override
    public Object invoke(Object obj) {
        c.b.a.a.a.b0.c_2 event = (c.b.a.a.m.q) obj;
        if (event == null) {
            Intrinsics.a("");
            throw null;
        }
        event.a(new ClickRefreshHandler(this));
        return Unit.INSTANCE;
    }

    public CardListener(CardProviderInit g) {
        super(1);
        this.owner = g;
    }
}

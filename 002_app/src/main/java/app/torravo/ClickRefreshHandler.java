package app.torravo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ClickRefreshHandler extends Lambda implements Function1 {
    public final CardListener owner;

    @Override
    public Object invoke(Object obj) {
        if (((c.b.a.a.a.b0.b) obj) == null) {
            Intrinsics.a("");
            throw null;
        }
        this.owner.owner.owner.owner.owner.owner.parent.onPanelClick();
        return Unit.INSTANCE;
    }

    public ClickRefreshHandler(CardListener o1) {
        super(1);
        this.owner = o1;
    }
}

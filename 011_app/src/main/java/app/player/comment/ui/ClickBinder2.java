package app.player.comment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Attaches the like click handler to the event block; the handler reaches the page through this
 * binder's owner chain.
 */
public final class ClickBinder2 extends Lambda implements Function1 {
    public final ViewState owner;

    public ClickBinder2(ViewState viewState) {
        super(1);
        this.owner = viewState;
    }

    @Override
    public Object invoke(Object obj) {
        g.b.a.a.m.e eVar = (g.b.a.a.m.e) obj;
        if (eVar != null) {
            eVar.a(new LikeClickHandler(this));
            return Unit.INSTANCE;
        }
        Intrinsics.throwParameterIsNullException("receiver$0");
        throw null;
    }
}

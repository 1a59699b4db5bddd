package app.player.comment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Configures the refresh footer: click events go to the no-op handler, and state changes go to
 * RefreshStateHandler.
 */
public final class ModelListener extends Lambda implements Function1 {
    public final RefreshFooterBuilder owner;

    public ModelListener(RefreshFooterBuilder refreshFooterBuilder) {
        super(1);
        this.owner = refreshFooterBuilder;
    }

    @Override
    public Object invoke(Object obj) {
        g.b.a.a.m.i iVar = (g.b.a.a.m.i) obj;
        if (iVar != null) {
            iVar.a(NoOpHandler.instance);
            // Setting this field replaces any state handler assigned earlier.
            iVar.g = new RefreshStateHandler(this);
            return Unit.INSTANCE;
        }
        Intrinsics.throwParameterIsNullException("receiver$0");
        throw null;
    }
}

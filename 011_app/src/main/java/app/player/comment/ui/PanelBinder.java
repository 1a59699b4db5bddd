/*
 * Sets up a panel on a g.b.a.a.m.f node. It passes the shared CardStyler to b, applies
 * ShowOnTapStyle and ClickStyle through the j helpers, and then adds a fresh a0 child configured
 * by ContentViewConfigurer.
 */
package app.player.comment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PanelBinder extends Lambda implements Function1 {
    /**
     * Nested callbacks climb through this link to reach ChangeOwner.
     */
    public final ChangeOwner owner;

    public PanelBinder(ChangeOwner q1Var) {
        super(1);
        this.owner = q1Var;
    }

    @Override
    public Object invoke(Object obj) {
        g.b.a.a.m.f fVar = (g.b.a.a.m.f) obj;
        if (fVar != null) {
            fVar.b(CardStyler.INSTANCE);
            g.b.a.a.a.j.a(fVar, ShowOnTapStyle.INSTANCE);
            g.b.a.a.a.j.f(fVar, ClickStyle.INSTANCE);
            // The configurer keeps this instance so that its list callbacks can climb back to
            // ChangeOwner.
            ContentViewConfigurer contentConfigurer = new ContentViewConfigurer(this);
            fVar.b(new g.b.a.a.m.a0(), contentConfigurer);
            return Unit.INSTANCE;
        }
        Intrinsics.throwParameterIsNullException("receiver$0");
        throw null;
    }
}

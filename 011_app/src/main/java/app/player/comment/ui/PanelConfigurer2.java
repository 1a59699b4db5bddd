/*
 * Sets up a panel on a g.b.a.a.m.f node in order: TitleStyle through b, a PanelEventBinder through
 * a, a PanelContentBuilder through j.d, and the shared ClickRegistrar through j.a. The two new
 * callbacks keep this instance.
 */
package app.player.comment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PanelConfigurer2 extends Lambda implements Function1 {
    /**
     * The panel callbacks follow this link back to ItemListBuilder.
     */
    public final ItemListBuilder owner;

    public PanelConfigurer2(ItemListBuilder kVar) {
        super(1);
        this.owner = kVar;
    }

    @Override
    public Object invoke(Object obj) {
        g.b.a.a.m.f fVar = (g.b.a.a.m.f) obj;
        if (fVar != null) {
            fVar.b(TitleStyle.INSTANCE);
            fVar.a(new PanelEventBinder(this));
            g.b.a.a.a.j.d(fVar, new PanelContentBuilder(this));
            g.b.a.a.a.j.a(fVar, ClickRegistrar.instance);
            return Unit.INSTANCE;
        }
        Intrinsics.throwParameterIsNullException("receiver$0");
        throw null;
    }
}

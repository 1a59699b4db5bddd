package app.ui.match;

import unnamed.ConfigSetupAction;
import unnamed.ScopeReleaser;

/**
 * Applies the row layout and text style, adds the item binder, and registers two ScopeReleaser
 * actions. Tags 0 and 1 pair them with the SECOND and THIRD setup steps.
 */
public final class ContainerConfigurer extends t.p.c.k implements t.p.b.b {
    public final ChartLayoutHost host;

    public ContainerConfigurer(ChartLayoutHost host) {
        super(1);
        this.host = host;
    }

    @Override
    public Object a(Object receiver$0) {
        s.b.a.a.m.k receiver = (s.b.a.a.m.k) receiver$0;
        if (receiver == null) {
            t.p.c.j.a("receiver$0");
            throw null;
        }
        receiver.b(RowLayoutConfigurer.INSTANCE);
        s.b.a.a.a.i.k(receiver, TextRowStyle.INSTANCE);
        s.b.a.a.a.i.g(receiver, new ContainerItemBinder(this));
        s.b.a.a.a.i.b(receiver, new ScopeReleaser(0, this), ConfigSetupAction.SECOND);
        s.b.a.a.a.i.b(receiver, new ScopeReleaser(1, this), ConfigSetupAction.THIRD);
        return t.m.a;
    }
}

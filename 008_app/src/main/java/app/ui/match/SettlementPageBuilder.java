package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * 父类：Lambda<br></br>
 * 功能：结算页面内容构建
 */
public final class SettlementPageBuilder extends Lambda implements Function1 {

    public final SettlementRoute.ChangeOwner owner;

    public SettlementPageBuilder(SettlementRoute.ChangeOwner owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object receiver$0) {
        s.b.a.a.m.k container = (s.b.a.a.m.k)receiver$0;
        if (container == null) {
            t.p.c.j.a("receiver$0");
            throw null;
        } else {
            // The card style goes on the container before any child is added.
            container.b(CardColumnStyle.INSTANCE);
            // The result text is added before the control panel, and this order is the order they
            // are laid out in the column.
            s.b.a.a.a.i.h(container, new ResultTextInit(this));
            s.b.a.a.a.i.k(container, new ControlPanelBuilder(this));
            return Unit.INSTANCE;
        }
    }


}

/*
 * Applies the shared RowLayoutStyle to a container, then hands a LabelBinder and then an
 * EventBinder to c.b.a.a.a.i.b in that order. Each is given this binder as owner so its nested
 * lambdas can reach TitleHost.
 */
package app.torravo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ComponentBinder extends Lambda implements Function1 {
    public final TitleHost owner;

    public ComponentBinder(TitleHost titleHost) {
        super(1);
        this.owner = titleHost;
    }

    @Override
    public Object invoke(Object obj) {
        c.b.a.a.m.c_2 container = (c.b.a.a.m.c_2) obj;
        if (container == null) {
            d.r.c.h.a("");
            throw null;
        }
        container.b(RowLayoutStyle.INSTANCE);
        c.b.a.a.a.i.b(container, new LabelBinder(this));
        c.b.a.a.a.i.b(container, new EventBinder(this));
        return Unit.INSTANCE;
    }
}

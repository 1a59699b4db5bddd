package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Builds a list styled by ListConfigurer, with two link children added in order.
 */
public final class LinkBinder extends Lambda implements Function1 {
    public final LinkPanelBuilder owner;

    public LinkBinder(LinkPanelBuilder linkPanelBuilder) {
        super(1);
        this.owner = linkPanelBuilder;
    }

    @Override
    public Object invoke(Object obj) {
        s.b.a.a.m.k receiver = (s.b.a.a.m.k) obj;
        if (receiver != null) {
            receiver.b(ListConfigurer.INSTANCE);
            // The two children appear in call order.
            s.b.a.a.a.i.k(receiver, new LinkHandler1(this));
            s.b.a.a.a.i.k(receiver, new LinkHandler2(this));
            return Unit.INSTANCE;
        }
        Intrinsics.throwParameterIsNullException("receiver$0");
        throw null;
    }
}

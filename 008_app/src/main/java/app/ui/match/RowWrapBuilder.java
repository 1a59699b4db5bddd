package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Row layout with wrap, set through the layout node rather than the attribute setters.
 */
public final class RowWrapBuilder extends Lambda implements Function1 {

    public static final RowWrapBuilder INSTANCE = new RowWrapBuilder();

    @Override
    public Object invoke(Object obj) {
        s.b.a.a.m.i attr = (s.b.a.a.m.i) obj;
        if (attr == null) {
            Intrinsics.throwParameterIsNullException("receiver$0");
            throw null;
        }
        attr.g(5.5f);
        attr.e(1.5f);
        attr.a(s.b.a.a.f.b.ROW);
        s.b.a.a.f.l wrap = s.b.a.a.f.l.WRAP;
        // WRAP is an enum constant, so this null check never fires.
        if (wrap == null) {
            Intrinsics.throwParameterIsNullException("flexWrap");
            throw null;
        }
        // The wrap mode only applies once the layout node exists
        s.b.a.a.f.i flexNode = attr.d_2;
        // When the node is still null the wrap mode is silently dropped; nothing retries it later.
        if (flexNode != null) {
            flexNode.a(wrap);
        }
        return Unit.INSTANCE;
    }

    public RowWrapBuilder() {
        super(1);
    }
}

package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Builds one score block: row layout, two fixed children, then a series styler shown only when
 * NotEmptyCheck passes.
 */
public final class ScoreBlockBuilder extends Lambda implements Function1 {
    public final ChangeOwner owner;

    public ScoreBlockBuilder(ChangeOwner changeOwner) {
        super(1);
        this.owner = changeOwner;
    }

    @Override
    public Object invoke(Object obj) {
        s.b.a.a.m.k receiver = (s.b.a.a.m.k) obj;
        if (receiver != null) {
            receiver.b(RowLayoutBuilder.INSTANCE);
            s.b.a.a.a.i.c(receiver, new ItemListBuilder(this));
            s.b.a.a.a.i.c(receiver, new CanvasBinderHolder(this));
            // The child is added only while NotEmptyCheck returns true, so an empty series adds
            // nothing here.
            s.b.a.a.a.i.b(receiver, new NotEmptyCheck(this), ScoreSeriesStyler.INSTANCE);
            return Unit.INSTANCE;
        }
        Intrinsics.throwParameterIsNullException("receiver$0");
        throw null;
    }
}

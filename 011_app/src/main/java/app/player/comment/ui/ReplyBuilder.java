package app.player.comment.ui;

import app.main.framework.dsl.core.FloatArrays;
import app.main.framework.dsl.view.DivView;

import h.p.c.i;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Centered row that holds a rating row and then the sheet content, with both keeping this builder.
 */
public final class ReplyBuilder extends Lambda<Unit> implements Function1<DivView, Unit> {
    public final ChangeOwner owner;

    public ReplyBuilder(ChangeOwner changeOwner) {
        super(1);
        this.owner = changeOwner;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(DivView divView) {
        apply(divView);
        return Unit.INSTANCE;
    }

    public final void apply(DivView divView) {
        if (divView != null) {
            divView.attr(RowCenterStyle2.INSTANCE);
            // The rating row is added before the sheet content, so it appears first.
            FloatArrays.view(divView, new RatingRowBinder(this));
            FloatArrays.view(divView, new SheetContentBuilder(this));
            return;
        }
        i.a("receiver$0");
        throw null;
    }
}

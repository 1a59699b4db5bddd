/*
 * Builds a div under ChangeOwner. It applies TitleTextStyler to the div and adds a panel filled by
 * CommentPanelBuilder2. It then passes an ItemListBuilder section to showIf, gated by
 * HasTextCheck.
 */
package app.player.comment.ui;

import app.main.framework.dsl.core.FloatArrays;
import app.main.framework.dsl.view.DivView;

import h.p.c.i;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LikeBuilder extends Lambda<Unit> implements Function1<DivView, Unit> {
    public final ChangeOwner owner;

    public LikeBuilder(ChangeOwner changeOwner) {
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
            divView.attr(TitleTextStyler.INSTANCE);
            FloatArrays.panel(divView, new CommentPanelBuilder2(this));
            // The condition and the content block both receive this builder, so they share the
            // same route to the enclosing state.
            FloatArrays.showIf(divView, new HasTextCheck(this), new ItemListBuilder(this));
            return;
        }
        i.a("receiver$0");
        throw null;
    }
}

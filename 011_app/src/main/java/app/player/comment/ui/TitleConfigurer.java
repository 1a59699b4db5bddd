package app.player.comment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Shared page header config: row layout, the fixed title text and a visible back button.
 */
public final class TitleConfigurer extends Lambda implements Function1 {
    public static final TitleConfigurer instance = new TitleConfigurer();

    public TitleConfigurer() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        PageHeaderModel l0Var = (PageHeaderModel) obj;
        if (l0Var != null) {
            l0Var.a(g.b.a.a.f.b.ROW);
            // The title string is a fixed literal used unchanged for display.
            l0Var.title$delegate.a(l0Var, PageHeaderModel.propertyDelegates[0], "选手评分详情");
            l0Var.showBackBtn$delegate.a(l0Var, PageHeaderModel.propertyDelegates[2], true);
            return Unit.INSTANCE;
        }
        Intrinsics.throwParameterIsNullException("receiver$0");
        throw null;
    }
}

/*
 * Sets up the page header model: row direction, a back button that is shown (delegate slot 2), and
 * the title (delegate slot 0). A null receiver throws.
 */
package app.player.comment.ui;

import app.flex.callback.FlexDirection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TitleConfigurer extends Lambda implements Function1 {
    /**
     * No state is kept, so one shared instance serves every header.
     */
    public static final TitleConfigurer instance = new TitleConfigurer();

    public TitleConfigurer() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        PageHeaderModel l0Var = (PageHeaderModel) obj;
        if (l0Var != null) {
            l0Var.flexDirection(FlexDirection.ROW);
            // The title is the constant text 选手评分详情 and is not taken from the page data.
            l0Var.title.setValue(l0Var, PageHeaderModel.delegatedProperties[0], "选手评分详情");
            l0Var.showBackBtn.setValue(l0Var, PageHeaderModel.delegatedProperties[2], true);
            return Unit.INSTANCE;
        }
        Intrinsics.throwNpe("receiver$0");
        throw null;
    }
}

/*
 * Applies a new ListItemAction, built around this binder, as the attributes of a ContentScope and
 * returns Unit; a null scope ends in an exception.
 */
package app.ui.exit;

import app.ui.kit.dsl.base.NodeScope;
import app.ui.kit.dsl.view.ContentScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ListContentBinder extends Lambda implements Function1 {
    /**
     * The LotteryScreenBuilder that added this binder as its image child; ListItemAction can reach
     * it through this field.
     */
    public final LotteryScreenBuilder owner;

    public ListContentBinder(LotteryScreenBuilder lotteryScreenBuilder) {
        super(1);
        this.owner = lotteryScreenBuilder;
    }

    @Override
    public Object invoke(Object obj) {
        NodeScope contentScope = (ContentScope) obj;
        if (contentScope != null) {
            contentScope.attr(new ListItemAction(this));
            return Unit.INSTANCE;
        }
        Intrinsics.a("");
        throw null;
    }
}

/*
 * Configures a rank host slot by handing its attributes to RankNumberBuilder, which sets the label
 * to the entry's rank number.
 */
package app.rank.ui;

import app.client.feature.rank.widget.text.RankHostSlot;
import app.client.ui.dsl.core.BaseView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RankNumberStyle extends Lambda implements Function1 {
    /**
     * The enclosing list binding lambda, which holds the item that RankNumberBuilder reads.
     */
    public final ListBindingLambda owner;

    public RankNumberStyle(ListBindingLambda listBindingLambda) {
        super(1);
        this.owner = listBindingLambda;
    }

    @Override
    public Object invoke(Object obj) {
        BaseView scope = (RankHostSlot) obj;
        // A null slot leads to Kotlin's parameter-is-null exception.
        if (scope != null) {
            scope.attr(new RankNumberBuilder(this));
            return Unit.INSTANCE;
        }
        Intrinsics.throwParameterIsNullException("");
        throw null;
    }
}

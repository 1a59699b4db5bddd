/*
 * Configures an image view in the card's top bar by handing its attributes to
 * RankDividerStyleAction. That action receives this lambda, so it can reach RankTopBarBuilder and
 * the data above it.
 */
package app.rank.ui;

import app.client.ui.dsl.core.BaseView;
import app.client.ui.dsl.views.ImageView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RankDividerStyle extends Lambda implements Function1 {
    /**
     * The enclosing top bar builder, kept so nested lambdas can walk up the owner chain.
     */
    public final RankTopBarBuilder owner;

    public RankDividerStyle(RankTopBarBuilder rankTopBarBuilder) {
        super(1);
        this.owner = rankTopBarBuilder;
    }

    @Override
    public Object invoke(Object obj) {
        BaseView scope = (ImageView) obj;
        // A null view leads to Kotlin's parameter-is-null exception.
        if (scope != null) {
            scope.attr(new RankDividerStyleAction(this));
            return Unit.INSTANCE;
        }
        Intrinsics.throwParameterIsNullException("");
        throw null;
    }
}

/*
 * Configures a subtitle image view by handing its attributes to RankNameBuilderAction. The action
 * receives this lambda, so it can climb to RankSubtitleBuilder and the data above it.
 */
package app.rank.ui;

import app.client.ui.dsl.core.BaseView;
import app.client.ui.dsl.views.ImageView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RankNameBuilder extends Lambda implements Function1 {
    /**
     * The enclosing subtitle builder, the next step up the owner chain.
     */
    public final RankSubtitleBuilder owner;

    public RankNameBuilder(RankSubtitleBuilder rankSubtitleBuilder) {
        super(1);
        this.owner = rankSubtitleBuilder;
    }

    @Override
    public Object invoke(Object obj) {
        BaseView scope = (ImageView) obj;
        // A null view leads to Kotlin's parameter-is-null exception.
        if (scope != null) {
            scope.attr(new RankNameBuilderAction(this));
            return Unit.INSTANCE;
        }
        Intrinsics.throwParameterIsNullException("");
        throw null;
    }
}

/*
 * Configures a host slot in the header by handing its attributes to RankTitleBuilderAction. The
 * action receives this lambda, so it can reach RankHeaderContent and the panel above.
 */
package app.rank.ui;

import app.client.feature.rank.widget.text.RankHostSlot;
import app.client.ui.dsl.core.BaseView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RankTitleBuilder extends Lambda implements Function1 {
    /**
     * The enclosing header content lambda, the next step up the owner chain.
     */
    public final RankHeaderContent owner;

    public RankTitleBuilder(RankHeaderContent rankHeaderContent) {
        super(1);
        this.owner = rankHeaderContent;
    }

    @Override
    public Object invoke(Object obj) {
        BaseView scope = (RankHostSlot) obj;
        // A null slot leads to Kotlin's parameter-is-null exception.
        if (scope != null) {
            scope.attr(new RankTitleBuilderAction(this));
            return Unit.INSTANCE;
        }
        Intrinsics.throwParameterIsNullException("");
        throw null;
    }
}

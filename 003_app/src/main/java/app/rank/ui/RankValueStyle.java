/*
 * Configures a rank host slot by handing its attributes to RankValueBuilder, which colours the
 * label and fills it with the current team's name.
 */
package app.rank.ui;

import app.client.feature.rank.widget.text.RankHostSlot;
import app.client.ui.dsl.core.BaseView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RankValueStyle extends Lambda implements Function1 {
    /**
     * The enclosing data model lambda, where RankValueBuilder's owner chain starts.
     */
    public final RankDataModel owner;

    public RankValueStyle(RankDataModel rankDataModel) {
        super(1);
        this.owner = rankDataModel;
    }

    @Override
    public Object invoke(Object obj) {
        BaseView scope = (RankHostSlot) obj;
        // A null slot leads to Kotlin's parameter-is-null exception.
        if (scope != null) {
            scope.attr(new RankValueBuilder(this));
            return Unit.INSTANCE;
        }
        Intrinsics.throwParameterIsNullException("");
        throw null;
    }
}

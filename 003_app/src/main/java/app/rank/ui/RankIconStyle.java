/*
 * Configures an image view by passing its attributes to RankIconBuilder. RankIconBuilder holds
 * this lambda as owner and climbs from ListSetupLambda to the data for the avatar.
 */
package app.rank.ui;

import app.client.ui.dsl.core.BaseView;
import app.client.ui.dsl.views.ImageView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RankIconStyle extends Lambda implements Function1 {
    /**
     * The enclosing list setup lambda; RankIconBuilder's long owner chain starts through this
     * field.
     */
    public final ListSetupLambda owner;

    public RankIconStyle(ListSetupLambda listSetupLambda) {
        super(1);
        this.owner = listSetupLambda;
    }

    @Override
    public Object invoke(Object obj) {
        BaseView scope = (ImageView) obj;
        // A null view leads to Kotlin's parameter-is-null exception.
        if (scope != null) {
            scope.attr(new RankIconBuilder(this));
            return Unit.INSTANCE;
        }
        Intrinsics.throwParameterIsNullException("");
        throw null;
    }
}

/*
 * Fills the container that RankCardBuilder's conditional supplies with one image, which
 * RankDividerStyle configures.
 */
package app.rank.ui;

import app.client.ui.dsl.container.ViewContainer;
import app.client.ui.dsl.core.ViewDsl;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RankTopBarBuilder extends Lambda implements Function1 {
    /**
     * The enclosing card builder; RankDividerStyle and its action climb through this field.
     */
    public final RankCardBuilder owner;

    public RankTopBarBuilder(RankCardBuilder rankCardBuilder) {
        super(1);
        this.owner = rankCardBuilder;
    }

    @Override
    public Object invoke(Object obj) {
        ViewContainer receiver = (ViewContainer) obj;
        // A null container leads to Kotlin's parameter-is-null exception.
        if (receiver != null) {
            ViewDsl.image(receiver, new RankDividerStyle(this));
            return Unit.INSTANCE;
        }
        Intrinsics.throwParameterIsNullException("");
        throw null;
    }
}

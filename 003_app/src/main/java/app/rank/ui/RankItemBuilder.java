/*
 * Registers a click handler on an image's events. RankItemBinder receives both this lambda, to
 * reach the enclosing list builder, and the event receiver itself.
 */
package app.rank.ui;

import app.client.ui.dsl.views.ImageEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RankItemBuilder extends Lambda implements Function1 {
    /**
     * The enclosing list builder, reachable from the click handler through owner.
     */
    public final RankListBuilder owner;

    public RankItemBuilder(RankListBuilder rankListBuilder) {
        super(1);
        this.owner = rankListBuilder;
    }

    @Override
    public Object invoke(Object obj) {
        ImageEvent receiver = (ImageEvent) obj;
        // A null receiver leads to Kotlin's parameter-is-null exception.
        if (receiver != null) {
            receiver.click(new RankItemBinder(this, receiver));
            return Unit.INSTANCE;
        }
        Intrinsics.throwParameterIsNullException("");
        throw null;
    }
}

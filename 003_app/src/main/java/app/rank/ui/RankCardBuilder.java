/*
 * Builds the contents of one card div. It applies the RankCardText attributes, then adds an image,
 * a text and a conditional block as children in that order. Each child lambda receives this
 * builder, so it can climb to RankListSetup through owner.
 */
package app.rank.ui;

import app.client.ui.dsl.core.ViewDsl;
import app.client.ui.dsl.views.DivView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RankCardBuilder extends Lambda implements Function1 {
    /**
     * The enclosing setup lambda; child lambdas walk up the owner chain from here to reach shared
     * data.
     */
    public final RankListSetup owner;

    public RankCardBuilder(RankListSetup rankListSetup) {
        super(1);
        this.owner = rankListSetup;
    }

    @Override
    public Object invoke(Object obj) {
        DivView receiver = (DivView) obj;
        if (receiver != null) {
            receiver.attr(RankCardText.instance);
            ViewDsl.image(receiver, new RankTopBarBinder(this));
            ViewDsl.text(receiver, new RankNumberBinder(this));
            // RankTopBarBuilder fills the container that ViewDsl.conditional supplies, and
            // RankCardBinder is passed as the other argument of that call.
            ViewDsl.conditional(receiver, new RankCardBinder(this), new RankTopBarBuilder(this));
            return Unit.INSTANCE;
        }
        Intrinsics.throwParameterIsNullException("");
        throw null;
    }
}

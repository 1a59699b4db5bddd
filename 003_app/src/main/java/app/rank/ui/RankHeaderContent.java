/*
 * Fills the header's inner div after it gets the RankHeaderPadding attributes. It adds an image
 * from RankTitleBinder, then two text children from RankNameBinder and RankTitleBuilder. Each
 * child gets this lambda, so it can reach the header and panel builders through owner.
 */
package app.rank.ui;

import app.client.ui.dsl.core.ViewDsl;
import app.client.ui.dsl.views.DivView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RankHeaderContent extends Lambda implements Function1 {
    /**
     * The enclosing header builder; deeper lambdas continue up the chain from here.
     */
    public final RankHeaderBuilder owner;

    public RankHeaderContent(RankHeaderBuilder rankHeaderBuilder) {
        super(1);
        this.owner = rankHeaderBuilder;
    }

    @Override
    public Object invoke(Object obj) {
        DivView receiver = (DivView) obj;
        if (receiver != null) {
            receiver.attr(RankHeaderPadding.instance);
            ViewDsl.image(receiver, new RankTitleBinder(this));
            ViewDsl.text(receiver, new RankNameBinder(this));
            ViewDsl.text(receiver, new RankTitleBuilder(this));
            return Unit.INSTANCE;
        }
        Intrinsics.throwParameterIsNullException("");
        throw null;
    }
}

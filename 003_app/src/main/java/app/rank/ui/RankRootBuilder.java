/*
 * Builds the root div of the rank panel and applies RankHeaderMargin. It then adds two images: the
 * first styled by the shared RankDividerPolicy, the second set up by RankListBuilder, which also
 * wires its click event.
 */
package app.rank.ui;

import app.client.ui.dsl.core.ViewDsl;
import app.client.ui.dsl.views.DivView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RankRootBuilder extends Lambda implements Function1 {
    /**
     * The enclosing panel model, reachable from the list and click lambdas through owner.
     */
    public final RankPanelModel owner;

    public RankRootBuilder(RankPanelModel rankPanelModel) {
        super(1);
        this.owner = rankPanelModel;
    }

    @Override
    public Object invoke(Object obj) {
        DivView receiver = (DivView) obj;
        if (receiver != null) {
            receiver.attr(RankHeaderMargin.instance);
            ViewDsl.image(receiver, RankDividerPolicy.instance);
            ViewDsl.image(receiver, new RankListBuilder(this));
            return Unit.INSTANCE;
        }
        Intrinsics.throwParameterIsNullException("");
        throw null;
    }
}

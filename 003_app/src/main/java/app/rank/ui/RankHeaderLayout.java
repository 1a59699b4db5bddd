/*
 * Adds one text child to a div that has the RankHeaderText attributes. RankHeaderClickHandler
 * builds the text and receives this lambda, so it can reach RankContentBuilder and the section
 * above it.
 */
package app.rank.ui;

import app.client.ui.dsl.core.ViewDsl;
import app.client.ui.dsl.views.DivView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RankHeaderLayout extends Lambda implements Function1 {
    /**
     * The enclosing content builder, used as the next step up the owner chain.
     */
    public final RankContentBuilder owner;

    public RankHeaderLayout(RankContentBuilder rankContentBuilder) {
        super(1);
        this.owner = rankContentBuilder;
    }

    @Override
    public Object invoke(Object obj) {
        DivView receiver = (DivView) obj;
        if (receiver != null) {
            receiver.attr(RankHeaderText.instance);
            ViewDsl.text(receiver, new RankHeaderClickHandler(this));
            return Unit.INSTANCE;
        }
        Intrinsics.throwParameterIsNullException("");
        throw null;
    }
}

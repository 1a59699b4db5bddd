/*
 * Fills a footer row div that has the RankFooterText attributes, adding a text child and then an
 * image child. RankFooterClickHandler builds the text and RankFooterBinder builds the image; each
 * gets this lambda as its link back up the owner chain.
 */
package app.rank.ui;

import app.client.ui.dsl.core.ViewDsl;
import app.client.ui.dsl.views.DivView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RankFooterLayout extends Lambda implements Function1 {
    /**
     * The enclosing footer content lambda, which the child builders climb through.
     */
    public final RankFooterContent owner;

    public RankFooterLayout(RankFooterContent rankFooterContent) {
        super(1);
        this.owner = rankFooterContent;
    }

    @Override
    public Object invoke(Object obj) {
        DivView receiver = (DivView) obj;
        if (receiver != null) {
            receiver.attr(RankFooterText.instance);
            ViewDsl.text(receiver, new RankFooterClickHandler(this));
            ViewDsl.image(receiver, new RankFooterBinder(this));
            return Unit.INSTANCE;
        }
        Intrinsics.throwParameterIsNullException("");
        throw null;
    }
}

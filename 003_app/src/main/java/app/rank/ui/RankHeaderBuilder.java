/*
 * Builds the panel header as a div framed by two decorative images. The children are the left
 * decoration, a content view from RankHeaderContent, then the right decoration. Call order sets
 * child order, so the content sits between the two decorations.
 */
package app.rank.ui;

import app.client.ui.dsl.core.ViewDsl;
import app.client.ui.dsl.views.DivView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.HeaderDecorations;

public final class RankHeaderBuilder extends Lambda implements Function1 {
    /**
     * The enclosing panel builder, which RankHeaderContent and its children reach through owner.
     */
    public final RankPanelBuilder owner;

    public RankHeaderBuilder(RankPanelBuilder rankPanelBuilder) {
        super(1);
        this.owner = rankPanelBuilder;
    }

    @Override
    public Object invoke(Object obj) {
        DivView receiver = (DivView) obj;
        if (receiver != null) {
            receiver.attr(RankTeamText.instance);
            ViewDsl.image(receiver, HeaderDecorations.left);
            ViewDsl.view(receiver, new RankHeaderContent(this));
            ViewDsl.image(receiver, HeaderDecorations.right);
            return Unit.INSTANCE;
        }
        Intrinsics.throwParameterIsNullException("");
        throw null;
    }
}

/*
 * Fills the main content div of a rank section. It sets the background colour and adds a full-size
 * background image through RankRowStyle. Then it adds three child views in call order: the list
 * container, the section binding and the header row.
 */
package app.rank.ui;

import app.client.ui.dsl.core.ViewDsl;
import app.client.ui.dsl.views.DivView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RankContentBuilder extends Lambda implements Function1 {
    /**
     * The enclosing section builder; child lambdas climb the owner chain through this field.
     */
    public final RankSectionBuilder owner;

    public RankContentBuilder(RankSectionBuilder rankSectionBuilder) {
        super(1);
        this.owner = rankSectionBuilder;
    }

    @Override
    public Object invoke(Object obj) {
        DivView receiver = (DivView) obj;
        if (receiver != null) {
            receiver.attr(RankBackgroundColor.instance);
            // Added before the other children; RankRowStyle pins this image to every edge of the
            // div.
            ViewDsl.image(receiver, RankRowStyle.instance);
            ViewDsl.view(receiver, new ListContainer(this));
            ViewDsl.view(receiver, new RankSectionBinder(this));
            ViewDsl.view(receiver, new RankHeaderLayout(this));
            return Unit.INSTANCE;
        }
        Intrinsics.throwParameterIsNullException("");
        throw null;
    }
}

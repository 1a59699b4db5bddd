/*
 * Fills the container that RankPanelBuilder's conditional supplies, adding children in this order:
 * a bordered view, the left section decoration, a binding from RankValueBinder, the content from
 * RankContentBuilder, and the right decoration. Since call order sets child order, the binding and
 * the content sit between the two decorations.
 */
package app.rank.ui;

import app.client.ui.dsl.container.ViewContainer;
import app.client.ui.dsl.core.ViewDsl;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.SectionDecorations;

public final class RankSectionBuilder extends Lambda implements Function1 {
    /**
     * The enclosing panel builder, which RankContentBuilder and its children climb through.
     */
    public final RankPanelBuilder owner;

    public RankSectionBuilder(RankPanelBuilder rankPanelBuilder) {
        super(1);
        this.owner = rankPanelBuilder;
    }

    @Override
    public Object invoke(Object obj) {
        ViewContainer receiver = (ViewContainer) obj;
        if (receiver != null) {
            ViewDsl.view(receiver, RankBorderStyle.instance);
            ViewDsl.image(receiver, SectionDecorations.left);
            ViewDsl.bind(receiver, new RankValueBinder(this));
            ViewDsl.view(receiver, new RankContentBuilder(this));
            ViewDsl.image(receiver, SectionDecorations.right);
            return Unit.INSTANCE;
        }
        Intrinsics.throwParameterIsNullException("");
        throw null;
    }
}

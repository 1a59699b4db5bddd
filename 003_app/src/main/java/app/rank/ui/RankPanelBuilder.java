/*
 * Builds the rank panel div. It applies RankPanelStyle, adds the header from RankHeaderBuilder,
 * then adds a conditional block. RankSectionBuilder fills the container that ViewDsl.conditional
 * supplies, and RankPanelText is the other argument.
 */
package app.rank.ui;

import app.client.ui.dsl.core.ViewDsl;
import app.client.ui.dsl.views.DivView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RankPanelBuilder extends Lambda implements Function1 {
    /**
     * The enclosing container setup, the next step up the owner chain for the header and section
     * builders.
     */
    public final ContainerSetup owner;

    public RankPanelBuilder(ContainerSetup containerSetup) {
        super(1);
        this.owner = containerSetup;
    }

    @Override
    public Object invoke(Object obj) {
        DivView receiver = (DivView) obj;
        if (receiver != null) {
            receiver.attr(RankPanelStyle.instance);
            ViewDsl.view(receiver, new RankHeaderBuilder(this));
            ViewDsl.conditional(receiver, new RankPanelText(this), new RankSectionBuilder(this));
            return Unit.INSTANCE;
        }
        Intrinsics.throwParameterIsNullException("");
        throw null;
    }
}

/*
 * Gives a bold text element its attributes through a NameConfigurer bound to this binder, so the
 * TeamPanelBinder2 owner can be reached inside the attribute block.
 */
package app.ui.match;

import app.text.BoldTextFactory;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ChartFooterBinder extends Lambda<Unit> implements Function1<BoldTextFactory, Unit> {
    public final TeamPanelBinder2 owner;

    public ChartFooterBinder(TeamPanelBinder2 teamPanelBinder2) {
        super(1);
        this.owner = teamPanelBinder2;
    }

    @Override // Function1
    public Unit invoke(BoldTextFactory boldTextFactory) {
        if (boldTextFactory != null) {
            // A new NameConfigurer is made on each call because it carries this binder and,
            // through it, its owner.
            boldTextFactory.attr(new NameConfigurer(this));
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}

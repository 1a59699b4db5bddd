/*
 * Configures a MatchPanelView. Its attributes come from PanelStateBinder and its events from
 * PanelEndBinder, and both are built around this configurer so they can reach MatchSectionBuilder.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PanelConfigurer extends Lambda implements Function1 {
    public final MatchSectionBuilder host;

    public PanelConfigurer(MatchSectionBuilder host) {
        super(1);
        this.host = host;
    }

    @Override
    public Object invoke(Object obj) {
        MatchPanelView receiver = (MatchPanelView) obj;
        if (receiver == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        // Attributes are applied before event handlers are registered.
        receiver.attr(new PanelStateBinder(this));
        receiver.event(new PanelEndBinder(this));
        return Unit.INSTANCE;
    }
}

/*
 * Second step of BindingsBinder's setup. It registers a TeamStatisticsClickHandler as the
 * intercepted click handler of the image's ClickEventNode and hands it this instance, so the
 * handler can walk back through BindingsBinder to the RoomEventBinder.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.ui.plugin.ClickEventNode;

public final class ListenerBinder2 extends Lambda implements Function1 {
    public final BindingsBinder owner;

    @Override
    public Object invoke(Object obj) {
        ClickEventNode event = (ClickEventNode) obj;
        if (event == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        event.intercepted(new TeamStatisticsClickHandler(this));
        return Unit.INSTANCE;
    }

    public ListenerBinder2(BindingsBinder bindingsBinder) {
        super(1);
        this.owner = bindingsBinder;
    }
}

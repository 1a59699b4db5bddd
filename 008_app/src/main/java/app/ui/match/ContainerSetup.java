/*
 * Fills a DivView container: applies the shared ContainerStyle, then adds two MatchChartFragment
 * children, the first set up by RoomInfoBinder and the second by ContainerBody.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.DivView;

public final class ContainerSetup extends Lambda implements Function1 {
    public final MatchPage.ReceiverBinder owner;

    public ContainerSetup(MatchPage.ReceiverBinder owner) {
        super(1);
        this.owner = owner;
    }

    @Override // Function1
    public Object invoke(Object obj) {
        DivView box = (DivView) obj;
        if (box != null) {
            box.attr(ContainerStyle.INSTANCE);
            // Children appear in the order they are added, so the room info fragment precedes the
            // body fragment; both builders receive this object to reach owner.
            box.addChild(new MatchChartFragment(), new RoomInfoBinder(this));
            box.addChild(new MatchChartFragment(), new ContainerBody(this));
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}

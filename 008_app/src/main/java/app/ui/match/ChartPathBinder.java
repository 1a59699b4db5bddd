/*
 * First step of the avatar chain: gives an ImageView a ChartLinePainter bound to this binder, so
 * the painter can climb through owner to the TeamLogoBinder and on to the team's key.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.ImageView;

public final class ChartPathBinder extends Lambda<Unit> implements Function1<ImageView, Unit> {
    public final TeamLogoBinder owner;

    public ChartPathBinder(TeamLogoBinder teamLogoBinder) {
        super(1);
        this.owner = teamLogoBinder;
    }

    @Override // Function1
    public Unit invoke(ImageView receiver) {
        if (receiver != null) {
            receiver.attr(new ChartLinePainter(this));
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}

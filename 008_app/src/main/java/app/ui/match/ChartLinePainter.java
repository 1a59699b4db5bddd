/*
 * Shows a team avatar in a 29 by 21 image: invoke walks owner links to the TeamItemBinder and from
 * there to the page object, then passes both to MatchPanelView.getAvatarUrl.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.ImageAttr;

public final class ChartLinePainter extends Lambda<Unit> implements Function1<ImageAttr, Unit> {
    public final ChartPathBinder owner;

    public ChartLinePainter(ChartPathBinder chartPathBinder) {
        super(1);
        this.owner = chartPathBinder;
    }

    @Override // Function1
    public Unit invoke(ImageAttr receiver) {
        if (receiver == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        receiver.size(29.0f, 21.0f);
        // Kept in a local so that one TeamItemBinder supplies both the page lookup and teamKey.
        TeamItemBinder binder = this.owner.owner.owner.owner.owner;
        receiver.src(MatchPanelView.getAvatarUrl(binder.owner.owner.owner.owner.owner.this$0, binder.teamKey));
        return Unit.INSTANCE;
    }
}

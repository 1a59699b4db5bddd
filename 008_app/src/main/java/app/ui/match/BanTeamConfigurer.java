/*
 * Stateless attribute block for a 45 by 35 container that lays its children out in a row centred
 * on the cross axis. It also hands the page asset tmes_ban_team.png, together with a value from
 * the container's page, to a DivAttr helper.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.flex.callback.Align;
import app.flex.callback.FlexDirection;
import app.page.url.AssetUrl;
import com.tencent.kuikly.core.pager.PagerBase;
import com.tencent.kuikly.core.views.DivAttr;

public final class BanTeamConfigurer extends Lambda implements Function1 {
    /**
     * Shared single instance; the block keeps no state.
     */
    public static final BanTeamConfigurer INSTANCE = new BanTeamConfigurer();

    public BanTeamConfigurer() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        DivAttr receiver = (DivAttr) obj;
        if (receiver != null) {
            receiver.size(45.0f, 35.0f);
            DivAttr.a(receiver, AssetUrl.Companion.ofPage("tmes_ban_team.png").a(((PagerBase) receiver.j()).u), null, 2);
            // In a row the cross axis is vertical, so children are centred within the 35-unit
            // height.
            receiver.flexDirection(FlexDirection.ROW);
            receiver.alignItems(Align.CENTER);
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}

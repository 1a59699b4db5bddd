/*
 * Attribute block for a team logo image. It is 24 by 10 in size, has top and left margins of 7 and
 * 69, and is aligned to the end of the cross axis. Its source is built through the AssetUrl
 * companion from the logo that DashboardPage.getTeamLogo returns for the bound team's id.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.flex.callback.Align;
import app.page.url.AssetUrl;
import com.tencent.kuikly.core.views.ImageAttr;

public final class TeamLogoConfigurer extends Lambda implements Function1 {
    public final ProgressBinder owner;

    public TeamLogoConfigurer(ProgressBinder progressBinder) {
        super(1);
        this.owner = progressBinder;
    }

    @Override
    public Object invoke(Object obj) {
        ImageAttr receiver = (ImageAttr) obj;
        if (receiver != null) {
            receiver.size(24.0f, 10.0f);
            receiver.marginTop(7.0f);
            receiver.marginLeft(69.0f);
            receiver.alignSelf(Align.FLEX_END);
            AssetUrl.a imageSource = AssetUrl.Companion;
            // The fourth owner up is the TeamLogoBinder. It supplies the team id directly, and
            // through three more owner levels it supplies the outer page the logo lookup needs.
            TeamLogoBinder teamLogoBinder = this.owner.owner.owner.owner;
            // The team id is read when the block runs, so the logo follows whichever team the
            // binder holds at that moment.
            receiver.src(imageSource.b(DashboardPage.getTeamLogo(teamLogoBinder.owner.owner.owner.outer, teamLogoBinder.team.teamId)));
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}

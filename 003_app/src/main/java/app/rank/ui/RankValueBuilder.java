/*
 * Styles the current team's name label: 4 units from the left, 0.5 from the top, font size 10. It
 * colours the label with the team's colour and shows the team's name. Both values come from
 * RankDataUtil.getCurrentTeam on the data holder at the top of the owner chain.
 */
package app.rank.ui;

import app.client.ui.dsl.core.Color;
import app.client.ui.dsl.views.TextAttr;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RankValueBuilder extends Lambda implements Function1 {
    public final RankValueStyle owner;

    public RankValueBuilder(RankValueStyle rankValueStyle) {
        super(1);
        this.owner = rankValueStyle;
    }

    @Override
    public Object invoke(Object obj) {
        TextAttr receiver = (TextAttr) obj;
        // Starts unset; it gets a value only when both the data holder and its current team exist.
        Integer colorIndex = null;
        if (receiver != null) {
            receiver.marginLeft(4.0f);
            receiver.marginTop(0.5f);
            receiver.fontSize(10.0f);
            // Climbs through every enclosing lambda to the shared RankDataUtil.
            RankDataUtil rankDataUtil = this.owner.owner.owner.owner.owner.owner.owner.owner.owner.owner.owner;
            if (rankDataUtil != null) {
                RankTeamInfo teamInfo = RankDataUtil.getCurrentTeam(rankDataUtil);
                if (teamInfo != null) {
                    colorIndex = teamInfo.colorIndex;
                }
            }
            // RankDataUtil.getTeamColor maps the team's colorIndex to the colour value used for
            // the text.
            receiver.color(new Color(RankDataUtil.getTeamColor(rankDataUtil, colorIndex.intValue())));
            // Looks up the current team again through the same chain to read its display name.
            receiver.text(RankDataUtil.getCurrentTeam(this.owner.owner.owner.owner.owner.owner.owner.owner.owner.owner.owner).name);
            return Unit.INSTANCE;
        }
        Intrinsics.throwParameterIsNullException("");
        throw null;
    }
}

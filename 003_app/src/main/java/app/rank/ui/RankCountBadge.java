/*
 * Shows the current team's icon as a 20 by 20 image. Radius 10 on each corner of a 20-unit square
 * makes it round, and the image loads the team's iconUrl.
 */
package app.rank.ui;

import app.client.ui.dsl.core.ViewDsl;
import app.client.ui.dsl.views.ImageAttr;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RankCountBadge extends Lambda implements Function1 {
    /**
     * The enclosing RankScoreBuilder; its owner chain leads up to the object that holds the rank
     * data.
     */
    public final RankScoreBuilder owner;

    public RankCountBadge(RankScoreBuilder rankScoreBuilder) {
        super(1);
        this.owner = rankScoreBuilder;
    }

    @Override
    public Object invoke(Object obj) {
        ImageAttr receiver = (ImageAttr) obj;
        if (receiver != null) {
            receiver.size(20.0f, 20.0f);
            receiver.resizeStretch();
            receiver.borderRadius(10.0f, 10.0f, 10.0f, 10.0f);
            // The long owner chain climbs through every enclosing lambda to the data holder given
            // to RankDataUtil.getCurrentTeam; the badge loads that team's icon URL.
            ImageAttr result = (ImageAttr) ViewDsl.src$default(receiver, RankDataUtil.getCurrentTeam(this.owner.owner.owner.owner.owner.owner.owner.owner.owner.owner.owner).iconUrl, false, 2, (Object) null);
            return Unit.INSTANCE;
        }
        Intrinsics.throwParameterIsNullException("");
        throw null;
    }
}

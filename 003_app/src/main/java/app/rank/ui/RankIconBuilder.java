/*
 * Styles a 22 by 22 player avatar image, 10 units from the left and stretched to fill. It loads
 * the avatar URL from the player info that the rank data holds.
 */
package app.rank.ui;

import app.client.ui.dsl.core.ViewDsl;
import app.client.ui.dsl.views.ImageAttr;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RankIconBuilder extends Lambda implements Function1 {
    /**
     * The enclosing RankIconStyle, the first step of the owner chain up to RankDataUtil.
     */
    public final RankIconStyle owner;

    public RankIconBuilder(RankIconStyle rankIconStyle) {
        super(1);
        this.owner = rankIconStyle;
    }

    @Override
    public Object invoke(Object obj) {
        ImageAttr receiver = (ImageAttr) obj;
        if (receiver != null) {
            receiver.size(22.0f, 22.0f);
            receiver.marginLeft(10.0f);
            receiver.resizeStretch();
            // Climbs the owner chain through every enclosing lambda to reach the RankDataUtil.
            RankDataUtil rankDataUtil = this.owner.owner.owner.owner.owner.owner.owner.owner.owner.owner.owner.owner;
            RankPlayerInfo playerInfo;
            String iconUrl;
            // A missing link in the chain falls back to an empty URL, so src always gets a
            // non-null string. The missing link can be no data holder, no player info or no avatar
            // URL. For example, when getPlayerInfo returns null, iconUrl becomes "".
            if (rankDataUtil == null || (playerInfo = RankDataUtil.getPlayerInfo(rankDataUtil)) == null || (iconUrl = playerInfo.avatarUrl) == null) {
                iconUrl = "";
            }
            ImageAttr result = (ImageAttr) ViewDsl.src$default(receiver, iconUrl, false, 2, (Object) null);
            return Unit.INSTANCE;
        }
        Intrinsics.throwParameterIsNullException("");
        throw null;
    }
}

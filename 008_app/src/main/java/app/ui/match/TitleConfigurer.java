/*
 * Attribute block for a 35-unit-high MatchPageData view. It reads the page's data object, reached
 * through three owner levels. From it, the block copies the host team name from property slot 0
 * and team A's ban map list from slot 3 into the view's own setters.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.reactive.collection.ObservableList;

public final class TitleConfigurer extends Lambda implements Function1 {
    public final RoomInfoBinder owner;

    public TitleConfigurer(RoomInfoBinder roomInfoBinder) {
        super(1);
        this.owner = roomInfoBinder;
    }

    @Override
    public Object invoke(Object obj) {
        MatchPageData matchPageData = (MatchPageData) obj;
        if (matchPageData != null) {
            matchPageData.height(35.0f);
            // MatchPage.getData is called separately for the name and for the ban list, so each
            // read uses the data object current at that moment.
            MatchPageData data = MatchPage.getData(this.owner.owner.owner.outer);
            matchPageData.setTeamName((String) data.hostTeamName.getValue(data, MatchPageData.properties[0]));
            MatchPageData banData = MatchPage.getData(this.owner.owner.owner.outer);
            // Only the host side is taken here: team A's list from slot 3, while the guest's slot
            // 4 is not read.
            matchPageData.setBanMapList((ObservableList) banData.teamABanMapList.getValue(banData, MatchPageData.properties[3]));
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}

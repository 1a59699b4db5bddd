package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The guest team's row of the ban / pick panel: its name and its banned maps, as the host's row
 * (TitleConfigurer) has team A's.
 */
public final class ContainerBody extends Lambda implements Function1 {
    public final ContainerSetup owner;

    public ContainerBody(ContainerSetup owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object obj) {
        ((MatchChartFragment) obj).attr(attr -> {
            // The properties indexes must match the fields: 1 is guestTeamName and 4 is
            // teamBBanMapList. Both are read inside attr, so the row follows the page data.
            MatchPageData row = (MatchPageData) attr;
            MatchPageData data = MatchPage.getData(this.owner.owner.outer);
            row.setTeamName((String) data.guestTeamName.getValue(data, MatchPageData.properties[1]));
            row.setBanMapList((com.tencent.kuikly.core.reactive.collection.ObservableList) data.teamBBanMapList.getValue(data, MatchPageData.properties[4]));
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}

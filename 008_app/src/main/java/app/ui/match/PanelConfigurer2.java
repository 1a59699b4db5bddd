/*
 * Attribute block for a MatchPageData view. It sets fixed left and bottom margins and a 74-unit
 * height. Then, from the ban/pick state of the page reached through a five-level owner chain, it
 * copies team A and B names and their ban lists into the view's observable properties. Any null
 * value along the way throws through the Kotlin setter check. Values already assigned before that
 * point stay set.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.reactive.collection.ObservableList;

public final class PanelConfigurer2 extends Lambda implements Function1 {
    public final ScoreBoardBinder2 owner;

    public PanelConfigurer2(ScoreBoardBinder2 owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object obj) {
        MatchPageData matchPageData = (MatchPageData) obj;
        if (matchPageData != null) {
            matchPageData.marginLeft(3.5f);
            matchPageData.marginBottom(5.5f);
            matchPageData.height(74.0f);
            // getMatchBPData is called again for each of the four reads, so each value comes from
            // the state that is current at that moment.
            String teamAName = this.owner.owner.owner.owner.owner.this$0.getMatchBPData().teamAName;
            if (teamAName != null) {
                // Team A is written as the host name in slot 0 and team B as the guest name in
                // slot 1. Slot 2 is not touched here.
                matchPageData.hostTeamName.setValue(matchPageData, MatchPageData.properties[0], teamAName);
                String teamBName = this.owner.owner.owner.owner.owner.this$0.getMatchBPData().teamBName;
                if (teamBName != null) {
                    matchPageData.guestTeamName.setValue(matchPageData, MatchPageData.properties[1], teamBName);
                    // Ban lists are read from the ban/pick state, team A's then team B's.
                    ObservableList teamABans = this.owner.owner.owner.owner.owner.this$0.getMatchBPData().getTeamABanList();
                    if (teamABans != null) {
                        // The ban lists go into slots 3 and 4 in the same team order as the names.
                        matchPageData.teamABanMapList.setValue(matchPageData, MatchPageData.properties[3], teamABans);
                        ObservableList teamBBans = this.owner.owner.owner.owner.owner.this$0.getMatchBPData().getTeamBBanList();
                        if (teamBBans != null) {
                            matchPageData.teamBBanMapList.setValue(matchPageData, MatchPageData.properties[4], teamBBans);
                            return Unit.INSTANCE;
                        }
                        // Reached when team B's ban list is null; both names and team A's list
                        // have already been assigned at this point.
                        Intrinsics.checkNotNullParameter(null, "<set-?>");
                        throw null;
                    }
                    Intrinsics.checkNotNullParameter(null, "<set-?>");
                    throw null;
                }
                Intrinsics.checkNotNullParameter(null, "<set-?>");
                throw null;
            }
            Intrinsics.checkNotNullParameter(null, "<set-?>");
            throw null;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}

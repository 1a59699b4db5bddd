package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Copies team names and both ban lists from the controller's ban/pick state into the page data
 * model.
 */
public final class PanelConfigurer2 extends Lambda implements Function1 {
    public final ChartSeriesConfigurer2 owner;

    public PanelConfigurer2(ChartSeriesConfigurer2 chartSeriesConfigurer2) {
        super(1);
        this.owner = chartSeriesConfigurer2;
    }

    @Override
    public Object invoke(Object obj) {
        MatchPageData matchPageData = (MatchPageData) obj;
        if (matchPageData != null) {
            // The three sizes are set before any data, so layout does not depend on whether the
            // data checks pass.
            matchPageData.e(3.5f);
            matchPageData.f(5.5f);
            matchPageData.b(74.0f);
            // Team names and ban lists must all be non-null. The first null throws, leaving the
            // fields copied so far already set and later ones unchanged.
            String str = ScoreController.getMatchBPDataOf(this.owner.owner.owner.owner.owner.outer).teamA;
            if (str != null) {
                // Delegated property setter: properties[0] is the host team slot and [1] the guest
                // slot. Ban lists use slots [3] and [4]; slot [2] is not touched here.
                matchPageData.hostTeamName.a(matchPageData, MatchPageData.properties[0], str);
                String str2 = this.owner.owner.owner.owner.owner.outer.getMatchBPData2().teamB;
                if (str2 != null) {
                    matchPageData.guestTeamName.a(matchPageData, MatchPageData.properties[1], str2);
                    BanPickState matchBPData2 = this.owner.owner.owner.owner.owner.outer.getMatchBPData2();
                    // Ban lists are read through the ban/pick state's own delegated slots, [0] for
                    // team A and [1] for team B.
                    s.b.a.a.k.f.d teamABans = (s.b.a.a.k.f.d) matchBPData2.teamABanMapList.a(matchBPData2, BanPickState.properties[0]);
                    if (teamABans != null) {
                        matchPageData.teamABanMapList.a(matchPageData, MatchPageData.properties[3], teamABans);
                        BanPickState matchBPData22 = this.owner.owner.owner.owner.owner.outer.getMatchBPData2();
                        s.b.a.a.k.f.d teamBBans = (s.b.a.a.k.f.d) matchBPData22.teamBBanMapList.a(matchBPData22, BanPickState.properties[1]);
                        if (teamBBans != null) {
                            matchPageData.teamBBanMapList.a(matchPageData, MatchPageData.properties[4], teamBBans);
                            return Unit.INSTANCE;
                        }
                        Intrinsics.throwParameterIsNullException("<set-?>");
                        throw null;
                    }
                    Intrinsics.throwParameterIsNullException("<set-?>");
                    throw null;
                }
                Intrinsics.throwParameterIsNullException("<set-?>");
                throw null;
            }
            Intrinsics.throwParameterIsNullException("<set-?>");
            throw null;
        }
        Intrinsics.throwParameterIsNullException("receiver$0");
        throw null;
    }
}

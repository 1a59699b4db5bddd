package app.ui.match;

import com.tencent.kuikly.core.reactive.collection.ObservableList;

/**
 * The match's two teams and its map ban / pick, as getRealTimeDataMatchInfo answers them: each
 * team's banned maps and one pick (map, picking team, battle) per round.
 */
public final class MatchBPData {
    public String teamAId = "";
    public String teamBId = "";
    public String teamAName = "";
    public String teamBName = "";
    public String teamALogo = "";
    public String teamBLogo = "";
    public String scheduleId = "";
    /**
     * 0 until an answer sets it.
     */
    public int totalRound;
    /**
     * The lists are final, so the getters always return the same list and views bound to them
     * follow later changes.
     */
    public final ObservableList<MatchInfoHolder> teamABanList = new ObservableList<>();
    public final ObservableList<MatchInfoHolder> teamBBanList = new ObservableList<>();
    public final ObservableList<MatchInfoHolder> pickList = new ObservableList<>();

    public final ObservableList<MatchInfoHolder> getTeamABanList() {
        return teamABanList;
    }

    public final ObservableList<MatchInfoHolder> getTeamBBanList() {
        return teamBBanList;
    }

    public final ObservableList<MatchInfoHolder> getPickList() {
        return pickList;
    }
}

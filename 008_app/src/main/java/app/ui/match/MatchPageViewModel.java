package app.ui.match;

import com.tencent.kuikly.core.reactive.collection.ObservableList;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

/**
 * Reactive page state. Every field is a delegated property, and reads and writes go through
 * `properties`, so the indices are fixed.
 */
public final class MatchPageViewModel extends s.b.a.a.a.n {
    /**
     * Slots 0 to 6 run in field order: matchScoreData, roundList, currentEventList, winTeam,
     * switchRound, currentRound, eventTrackingData. Reordering the static block breaks every
     * accessor.
     */
    public static final KProperty[] properties;
    public final ReadWriteProperty matchScoreData;
    public final ReadWriteProperty roundList;
    public final ReadWriteProperty currentEventList;
    public final ReadWriteProperty winTeam;
    public final ReadWriteProperty switchRound;
    public final ReadWriteProperty currentRound;
    public final ReadWriteProperty eventTrackingData;

    public MatchPageViewModel() {
        this.matchScoreData = s.b.a.a.a.i.b(new MatchScoreData());
        this.roundList = s.b.a.a.a.i.a();
        this.currentEventList = s.b.a.a.a.i.a();
        // winTeam starts empty, so no team name matches it until a winner is set.
        this.winTeam = s.b.a.a.a.i.b("");
        // switchRound and currentRound both start at round 0 and share one boxed value, which is
        // harmless because Integer is immutable.
        Integer integer = 0;
        switchRound = s.b.a.a.a.i.b(integer);
        currentRound = s.b.a.a.a.i.b(integer);
        eventTrackingData = s.b.a.a.a.i.b(new EventTrackingData());
    }

    public final EventTrackingData getEventTrackingData() {
        // Index 6 is eventTrackingData; a wrong index reads another property.
        return (EventTrackingData) this.eventTrackingData.getValue(this, properties[6]);
    }
    public final void setMatchScoreData(MatchScoreData value) {
        this.matchScoreData.setValue(this, properties[0], value);
    }

    public final MatchScoreData getMatchScoreData() {
        return (MatchScoreData) this.matchScoreData.getValue(this, properties[0]);
    }

    public final String getWinTeam() {
        return (String) this.winTeam.getValue(this, properties[3]);
    }

    public final void setWinTeam(String value) {
        this.winTeam.setValue(this, properties[3], value);
    }

    public final ObservableList<MatchRound> getRoundList() {
        return (ObservableList) this.roundList.getValue(this, properties[1]);
    }

    public final void setRoundList(ObservableList<MatchRound> value) {
        this.roundList.setValue(this, properties[1], value);
    }

    static {
        // The array size of 7 must equal the number of delegated fields; a new property needs a
        // new slot here and a matching index in its accessors.
        KProperty[] props = new KProperty[7];
        // The name and getter signature strings describe the Kotlin property; they must stay in
        // line with the field and getter names.
        t.p.c.m matchScoreDataRef = new t.p.c.m(t.p.c.t_2.a(MatchPageViewModel.class), "matchScoreData", "getMatchScoreData()Lcom/tencent/tmes/jalderel/page/matchdata/MatchScoreData;");
        t.p.c.t_2.a.a(matchScoreDataRef);
        props[0] = matchScoreDataRef;
        t.p.c.m roundListRef = new t.p.c.m(t.p.c.t_2.a(MatchPageViewModel.class), "roundList", "getRoundList()Lcom/tencent/kuikly/core/reactive/collection/ObservableList;");
        t.p.c.t_2.a.a(roundListRef);
        props[1] = roundListRef;
        t.p.c.m currentEventListRef = new t.p.c.m(t.p.c.t_2.a(MatchPageViewModel.class), "currentEventList", "getCurrentEventList()Lcom/tencent/kuikly/core/reactive/collection/ObservableList;");
        t.p.c.t_2.a.a(currentEventListRef);
        props[2] = currentEventListRef;
        t.p.c.m winTeamRef = new t.p.c.m(t.p.c.t_2.a(MatchPageViewModel.class), "winTeam", "getWinTeam()Ljava/lang/String;");
        t.p.c.t_2.a.a(winTeamRef);
        props[3] = winTeamRef;
        t.p.c.m switchRoundRef = new t.p.c.m(t.p.c.t_2.a(MatchPageViewModel.class), "switchRound", "getSwitchRound()I");
        t.p.c.t_2.a.a(switchRoundRef);
        props[4] = switchRoundRef;
        t.p.c.m currentRoundRef = new t.p.c.m(t.p.c.t_2.a(MatchPageViewModel.class), "currentRound", "getCurrentRound()I");
        t.p.c.t_2.a.a(currentRoundRef);
        props[5] = currentRoundRef;
        t.p.c.m eventTrackingDataRef = new t.p.c.m(t.p.c.t_2.a(MatchPageViewModel.class), "eventTrackingData", "getEventTrackingData()Lcom/tencent/tmes/jalderel/page/matchdata/EventTrackingData;");
        t.p.c.t_2.a.a(eventTrackingDataRef);
        props[6] = eventTrackingDataRef;
        properties = props;
    }
}

/*
 * Reactive state for the match page, held in seven delegated properties. The constructor creates
 * each one with a starting value, and values are read or written through the delegate's getValue
 * and setValue. Every accessor passes the KProperty stored at a fixed index of the static
 * properties array, so a property's getter and setter share one index. Score data, the round list
 * and the winning team have both a getter and a setter here, while event tracking data has a
 * getter.
 */
package app.ui.match;

import com.tencent.kuikly.core.reactive.collection.ObservableList;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import app.core.util.LazyUtil;
import app.reactive.DependencyTracker;
import com.tencent.kuikly.core.base.ComposeAttr;

public final class MatchPageViewModel extends ComposeAttr {
    /**
     * Index map: 0 matchScoreData, 1 roundList, 2 currentEventList, 3 winTeam, 4 switchRound, 5
     * currentRound, 6 eventTrackingData. An accessor using the wrong index hands its delegate
     * another property's reference.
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
        this.matchScoreData = LazyUtil.observable(new MatchScoreData());
        // roundList and currentEventList come from createCollectionValue rather than observable.
        // getRoundList casts this value to ObservableList, so the delegate must hold one.
        this.roundList = DependencyTracker.Companion.createCollectionValue();
        this.currentEventList = DependencyTracker.Companion.createCollectionValue();
        this.winTeam = LazyUtil.observable("");
        // One boxed 0 is the starting value of both switchRound and currentRound; Integer is
        // immutable, so sharing it does not tie the two together.
        Integer zero = 0;
        switchRound = LazyUtil.observable(zero);
        currentRound = LazyUtil.observable(zero);
        eventTrackingData = LazyUtil.observable(new EventTrackingData());
    }

    public final EventTrackingData getEventTrackingData() {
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

    public final ObservableList<RoundInfo> getRoundList() {
        // The cast cannot check the element type at runtime; a list holding other items fails only
        // when an element is read as RoundInfo.
        return (ObservableList) this.roundList.getValue(this, properties[1]);
    }

    public final void setRoundList(ObservableList<RoundInfo> value) {
        this.roundList.setValue(this, properties[1], value);
    }

    static {
        // Runs once at class load, before any instance exists, so properties is filled before the
        // constructor or any accessor reads it. Each entry is a mutable property reference built
        // from this class, the property name and its getter signature. The reference is passed to
        // Reflection.mutableProperty1, whose result is not kept, and then stored.
        KProperty[] props = new KProperty[7];
        MutablePropertyReference1Impl matchScoreDataRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(MatchPageViewModel.class), "matchScoreData", "getMatchScoreData()Lcom/tencent/tmes/jalderel/page/matchdata/MatchScoreData;");
        Reflection.mutableProperty1(matchScoreDataRef);
        props[0] = matchScoreDataRef;
        MutablePropertyReference1Impl roundListRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(MatchPageViewModel.class), "roundList", "getRoundList()Lcom/tencent/kuikly/core/reactive/collection/ObservableList;");
        Reflection.mutableProperty1(roundListRef);
        props[1] = roundListRef;
        MutablePropertyReference1Impl currentEventListRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(MatchPageViewModel.class), "currentEventList", "getCurrentEventList()Lcom/tencent/kuikly/core/reactive/collection/ObservableList;");
        Reflection.mutableProperty1(currentEventListRef);
        props[2] = currentEventListRef;
        MutablePropertyReference1Impl winTeamRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(MatchPageViewModel.class), "winTeam", "getWinTeam()Ljava/lang/String;");
        Reflection.mutableProperty1(winTeamRef);
        props[3] = winTeamRef;
        MutablePropertyReference1Impl switchRoundRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(MatchPageViewModel.class), "switchRound", "getSwitchRound()I");
        Reflection.mutableProperty1(switchRoundRef);
        props[4] = switchRoundRef;
        MutablePropertyReference1Impl currentRoundRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(MatchPageViewModel.class), "currentRound", "getCurrentRound()I");
        Reflection.mutableProperty1(currentRoundRef);
        props[5] = currentRoundRef;
        MutablePropertyReference1Impl eventTrackingDataRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(MatchPageViewModel.class), "eventTrackingData", "getEventTrackingData()Lcom/tencent/tmes/jalderel/page/matchdata/EventTrackingData;");
        Reflection.mutableProperty1(eventTrackingDataRef);
        props[6] = eventTrackingDataRef;
        properties = props;
    }
}

/*
 * Drives a live match statistics panel: it loads match info, then fetches one battle's data for
 * the chosen game mode and tab, and turns each JSON reply into delegated fields and lists that the
 * view from body() reads. updateDataModel folds the mode and the tab into a single DataType. That
 * value decides which request category the refresh methods send and how refreshBattleData's
 * callback parses the reply. Missing numbers are stored as Integer.MIN_VALUE or NaN, and the
 * format helpers render them as "-". On the score tab, each successful reply arms a new 5-second
 * timer and keeps its id in refreshTask, unregistering the previous one first.
 */
package app.ui.match;

import app.bridge2.LogLevel;
import app.bridge2.NativeBridge2;
import app.cache.CallbackRegistry;
import app.core.util.LazyUtil;
import app.jalderel.base.NotifyPage;
import app.jalderel.bridge3.ConfigInfo;
import app.jalderel.bridge3.HttpManager;
import app.jalderel.bridge3.InfoLogger;
import app.jalderel.bridge3.PageNavigator;
import app.json.model.JsonArray;
import app.model.PagerBridgeKt;
import app.page.url.AssetUrl;
import app.reactive.DependencyTracker;
import com.tencent.kuikly.core.base.ViewContainer;
import com.tencent.kuikly.core.manager.PagerManager;
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;
import com.tencent.kuikly.core.views.DivView;
import com.tencent.kuikly.core.reactive.collection.ObservableList;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

/**
 * 比赛实时数据面板页：按玩法模式与标签页请求并展示队伍数据、比分数据和结算数据。
 */
public final class ScoreController extends NotifyPage {

    /**
     * These are Kotlin property references, one for each delegated field, indexed 0 to 28 in
     * declaration order. Every getter and setter passes properties[n] to its delegate, so a new
     * delegated field must be appended here with the next index and the array size raised.
     */
    public static final KProperty<?>[] properties;

    static {
        // The size must equal the number of entries assigned below, or class initialisation fails
        // with ArrayIndexOutOfBoundsException.
        KProperty<?>[] kProperties = new KProperty<?>[29];
        kProperties[0] = property("dataModel",
                "getDataModel()Lcom/tencent/tmes/jalderel/page/matchdata/DataType;");
        kProperties[1] = property("currentTabId",
                "getCurrentTabId()Lcom/tencent/tmes/jalderel/page/matchdata/ScoreDataType;");
        kProperties[2] = property("currentGameModel", "getCurrentGameModel()I");
        kProperties[3] = property("currentBattleId", "getCurrentBattleId()Ljava/lang/String;");
        kProperties[4] = property("currentMapId", "getCurrentMapId()Ljava/lang/String;");
        kProperties[5] = property("isEmptyPickMap", "isEmptyPickMap()Z");
        kProperties[6] = property("isSettled", "isSettled()Z");
        kProperties[7] = property("matchBPData",
                "getMatchBPData()Lcom/tencent/tmes/jalderel/page/matchdata/MatchBPData;");
        kProperties[8] = property("blastTeamData",
                "getBlastTeamData()Lcom/tencent/kuikly/core/reactive/collection/ObservableList;");
        kProperties[9] = property("hotSpotTeamData",
                "getHotSpotTeamData()Lcom/tencent/kuikly/core/reactive/collection/ObservableList;");
        kProperties[10] = property("controlTeamData",
                "getControlTeamData()Lcom/tencent/kuikly/core/reactive/collection/ObservableList;");
        kProperties[11] = property("matchScoreData",
                "getMatchScoreData()Lcom/tencent/tmes/jalderel/page/matchdata/MatchScoreData;");
        kProperties[12] = property("statisticsAData",
                "getStatisticsAData()Lcom/tencent/tmes/jalderel/page/matchdata/StatisticsData;");
        kProperties[13] = property("statisticsBData",
                "getStatisticsBData()Lcom/tencent/tmes/jalderel/page/matchdata/StatisticsData;");
        kProperties[14] = property("roundList",
                "getRoundList()Lcom/tencent/kuikly/core/reactive/collection/ObservableList;");
        kProperties[15] = property("currentEventList",
                "getCurrentEventList()Lcom/tencent/kuikly/core/reactive/collection/ObservableList;");
        kProperties[16] = property("eventTrackingData",
                "getEventTrackingData()Lcom/tencent/tmes/jalderel/page/matchdata/EventTrackingData;");
        kProperties[17] = property("winTeam", "getWinTeam()Ljava/lang/String;");
        kProperties[18] = property("hotspotTrackingData",
                "getHotspotTrackingData()Lcom/tencent/tmes/jalderel/page/matchdata/HotspotTrackingData;");
        kProperties[19] = property("settlementADataList",
                "getSettlementADataList()Lcom/tencent/kuikly/core/reactive/collection/ObservableList;");
        kProperties[20] = property("settlementBDataList",
                "getSettlementBDataList()Lcom/tencent/kuikly/core/reactive/collection/ObservableList;");
        kProperties[21] = property("timeList",
                "getTimeList()Lcom/tencent/kuikly/core/reactive/collection/ObservableList;");
        kProperties[22] = property("canvasAData",
                "getCanvasAData()Lcom/tencent/kuikly/core/reactive/collection/ObservableList;");
        kProperties[23] = property("canvasBData",
                "getCanvasBData()Lcom/tencent/kuikly/core/reactive/collection/ObservableList;");
        kProperties[24] = property("dataInstruction",
                "getDataInstruction()Lcom/tencent/tmes/jalderel/page/matchdata/DataInstruction;");
        kProperties[25] = property("switchRound", "getSwitchRound()I");
        kProperties[26] = property("blastCurrentRound", "getBlastCurrentRound()I");
        kProperties[27] = property("maxMinutes", "getMaxMinutes()I");
        kProperties[28] = property("currentRound", "getCurrentRound()I");
        properties = kProperties;
    }

    /**
     * Builds a mutable property reference on this class from a property name and a getter
     * signature, and passes it through Reflection.mutableProperty1 before returning it.
     */
    private static KProperty<?> property(String name, String signature) {
        MutablePropertyReference1Impl reference = new MutablePropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(ScoreController.class), name, signature);
        Reflection.mutableProperty1(reference);
        return reference;
    }

    /**
     * Holds the panel variant on show. It is set through updateDataModel, or reset to EMPTY_DATA
     * when a battle reply has a nonzero result, and it is read by every switch in the refresh and
     * parse methods.
     */
    public final ReadWriteProperty dataModel = LazyUtil.observable(DataType.EMPTY_DATA);

    /**
     * Holds the selected tab. onMatchInfoLoaded sets it to TEAM_DATA, and the battle callback
     * branches on the value it has when the reply arrives.
     */
    public final ReadWriteProperty currentTabId = LazyUtil.observable(ScoreDataType.EMPTY_DATA);

    /**
     * Holds a code compared against the MatchMode codes. It stays 0, which matches none of the
     * three modes handled here, until onMatchInfoLoaded matches a pick.
     */
    public final ReadWriteProperty currentGameModel = LazyUtil.observable(0);

    /**
     * Sent as battle_id in every battle request, and matched against pick battle ids in
     * onMatchInfoLoaded.
     */
    public final ReadWriteProperty currentBattleId = LazyUtil.observable("");

    public final ReadWriteProperty currentMapId = LazyUtil.observable("");

    public final ReadWriteProperty isEmptyPickMap = LazyUtil.observable(false);

    /**
     * Written by each parsePlayerStats call: true when that team has players, false when it has
     * none.
     */
    public final ReadWriteProperty isSettled = LazyUtil.observable(false);

    /**
     * Supplies team names, logos, ids and the schedule id. The team ids also serve as JSON keys
     * for the per-team sections of battle replies.
     */
    public final ReadWriteProperty matchBPData = LazyUtil.observable(new MatchBPData());

    /**
     * Rows for the blast team tab, cleared and rebuilt on each team-tab reply while the blast team
     * data model is active.
     */
    public final ReadWriteProperty blastTeamData = DependencyTracker.Companion.createCollectionValue();

    public final ReadWriteProperty hotSpotTeamData = DependencyTracker.Companion.createCollectionValue();

    public final ReadWriteProperty controlTeamData = DependencyTracker.Companion.createCollectionValue();

    /**
     * Replaced on every successful reply whatever the tab, from score_record plus team info copied
     * from matchBPData.
     */
    public final ReadWriteProperty matchScoreData = LazyUtil.observable(new MatchScoreData());

    /**
     * Replaced on each team-tab reply. Fields missing from the reply hold Integer.MIN_VALUE or
     * NaN.
     */
    public final ReadWriteProperty statisticsAData = LazyUtil.observable(new StatisticsData());

    public final ReadWriteProperty statisticsBData = LazyUtil.observable(new StatisticsData());

    /**
     * The round strip for the blast and control score tabs. updateRoundList rebuilds it, including
     * separator rows and gray placeholders.
     */
    public final ReadWriteProperty roundList = DependencyTracker.Companion.createCollectionValue();

    /**
     * The events of one blast round. The list is cleared on each event-tracking reply, even when
     * the reply is for a different round.
     */
    public final ReadWriteProperty currentEventList = DependencyTracker.Companion.createCollectionValue();

    /**
     * Updated in place by the event-tracking branch rather than replaced.
     */
    public final ReadWriteProperty eventTrackingData = LazyUtil.observable(new EventTrackingData());

    public final ReadWriteProperty winTeam = LazyUtil.observable("");

    /**
     * Replaced on each updateTimeList call. Its gameTime sets the length of the time axis.
     */
    public final ReadWriteProperty hotspotTrackingData = LazyUtil.observable(new HotspotTrackingData());

    /**
     * Holds at most 5 player rows, or exactly 5 blank rows when the team has no players.
     */
    public final ReadWriteProperty settlementADataList = DependencyTracker.Companion.createCollectionValue();

    public final ReadWriteProperty settlementBDataList = DependencyTracker.Companion.createCollectionValue();

    /**
     * One tick per minute, from 0 to maxMinutes inclusive.
     */
    public final ReadWriteProperty timeList = DependencyTracker.Companion.createCollectionValue();

    /**
     * Team A's score curve as (seconds, half score) points, led by one default point that
     * parseScorePoints adds.
     */
    public final ReadWriteProperty canvasAData = DependencyTracker.Companion.createCollectionValue();

    public final ReadWriteProperty canvasBData = DependencyTracker.Companion.createCollectionValue();

    /**
     * Instruction text taken from config in viewDidLoad, with break tags turned into line breaks
     * by formatText.
     */
    public final ReadWriteProperty dataInstruction = LazyUtil.observable(new DataInstruction());

    /**
     * The round after which updateRoundList inserts a separator row. 0 disables it, and it stays 0
     * if the config value is absent or not an integer.
     */
    public final ReadWriteProperty switchRound = LazyUtil.observable(0);

    /**
     * The blast round whose events are requested. 0 means none is chosen: updateRoundList then
     * sets it to the number of rounds in the reply, and team-tab and settlement replies reset it
     * to 0.
     */
    public final ReadWriteProperty blastCurrentRound = LazyUtil.observable(0);

    /**
     * The last minute on the hotspot axis. updateTimeList compares against it so that the tick
     * list is rebuilt only when the value changes.
     */
    public final ReadWriteProperty maxMinutes = LazyUtil.observable(0);

    /**
     * Taken from the matched pick's round in onMatchInfoLoaded.
     */
    public final ReadWriteProperty currentRound = LazyUtil.observable(0);

    /**
     * Filled from config in viewDidLoad.
     */
    public String h5Schema = "";

    /**
     * The id returned by setTimeout for the pending poll, or null. The score-tab reply unregisters
     * it under the current pager id before storing a new one.
     */
    public String refreshTask;

    /**
     * The cast to T is unchecked here, so a wrong type argument surfaces only at the caller, for
     * example when intValue() is applied.
     */
    @SuppressWarnings("unchecked")
    private <T> T getValue(ReadWriteProperty property, KProperty<?> kProperty) {
        return (T) property.getValue(this, kProperty);
    }

    public DataType getDataModel() {
        return this.<DataType>getValue(this.dataModel, properties[0]);
    }

    public void setDataModel(DataType dataType) {
        this.dataModel.setValue(this, properties[0], dataType);
    }

    public ScoreDataType getCurrentTabId() {
        return this.<ScoreDataType>getValue(this.currentTabId, properties[1]);
    }

    public void setCurrentTabId(ScoreDataType tabId) {
        this.currentTabId.setValue(this, properties[1], tabId);
    }

    public int getCurrentGameModel() {
        return this.<Integer>getValue(this.currentGameModel, properties[2]).intValue();
    }

    public void setCurrentGameModel(int value) {
        this.currentGameModel.setValue(this, properties[2], value);
    }

    public String getCurrentBattleId() {
        return this.<String>getValue(this.currentBattleId, properties[3]);
    }

    public void setCurrentBattleId(String value) {
        this.currentBattleId.setValue(this, properties[3], value);
    }

    public String getCurrentMapId() {
        return this.<String>getValue(this.currentMapId, properties[4]);
    }

    public void setCurrentMapId(String value) {
        this.currentMapId.setValue(this, properties[4], value);
    }

    public boolean isEmptyPickMap() {
        return this.<Boolean>getValue(this.isEmptyPickMap, properties[5]).booleanValue();
    }

    public boolean isSettled() {
        return this.<Boolean>getValue(this.isSettled, properties[6]).booleanValue();
    }

    public MatchBPData getMatchBPData() {
        return this.<MatchBPData>getValue(this.matchBPData, properties[7]);
    }

    /**
     * Returns the view-building block, which is handed this page so it can read the fields above.
     */
    @Override
    public Function1<ViewContainer<?, ?>, Unit> body() {
        return new DataBinderBlock(this);
    }

    /**
     * Given the root container, it adds a single DivView whose setup block, TeamPanelInit,
     * receives this block and reaches the page through this$0.
     */
    public static final class DataBinderBlock extends Lambda<Unit> implements Function1<ViewContainer<?, ?>, Unit> {
        public final ScoreController this$0;

        public DataBinderBlock(ScoreController page) {
            super(1);
            this.this$0 = page;
        }

        @Override
        public Unit invoke(ViewContainer<?, ?> viewContainer) {
            viewContainer.addChild(new DivView(), new TeamPanelInit(this));
            return Unit.INSTANCE;
        }
    }

    public ObservableList<TeamData> getBlastTeamData() {
        return this.<ObservableList<TeamData>>getValue(this.blastTeamData, properties[8]);
    }

    public final ObservableList<TeamData> getHotSpotTeamData() {
        return this.<ObservableList<TeamData>>getValue(this.hotSpotTeamData, properties[9]);
    }

    public final ObservableList<TeamData> getControlTeamData() {
        return this.<ObservableList<TeamData>>getValue(this.controlTeamData, properties[10]);
    }

    public final MatchScoreData getMatchScoreData() {
        return this.<MatchScoreData>getValue(this.matchScoreData, properties[11]);
    }

    public final StatisticsData getStatisticsAData() {
        return this.<StatisticsData>getValue(this.statisticsAData, properties[12]);
    }

    public final StatisticsData getStatisticsBData() {
        return this.<StatisticsData>getValue(this.statisticsBData, properties[13]);
    }

    public final ObservableList<RoundInfo> getRoundList() {
        return this.<ObservableList<RoundInfo>>getValue(this.roundList, properties[14]);
    }

    public final ObservableList<BattleEventRecord> getCurrentEventList() {
        return this.<ObservableList<BattleEventRecord>>getValue(this.currentEventList, properties[15]);
    }

    public final EventTrackingData getEventTrackingData() {
        return this.<EventTrackingData>getValue(this.eventTrackingData, properties[16]);
    }

    public String getWinTeam() {
        return this.<String>getValue(this.winTeam, properties[17]);
    }

    public final HotspotTrackingData getHotspotTrackingData() {
        return this.<HotspotTrackingData>getValue(this.hotspotTrackingData, properties[18]);
    }

    public ObservableList<PlayerStats> getSettlementADataList() {
        return this.<ObservableList<PlayerStats>>getValue(this.settlementADataList, properties[19]);
    }

    public ObservableList<PlayerStats> getSettlementBDataList() {
        return this.<ObservableList<PlayerStats>>getValue(this.settlementBDataList, properties[20]);
    }

    public ObservableList<TimeTick> getTimeList() {
        return this.<ObservableList<TimeTick>>getValue(this.timeList, properties[21]);
    }

    public ObservableList<FloatPair> getCanvasAData() {
        return this.<ObservableList<FloatPair>>getValue(this.canvasAData, properties[22]);
    }

    public ObservableList<FloatPair> getCanvasBData() {
        return this.<ObservableList<FloatPair>>getValue(this.canvasBData, properties[23]);
    }

    public DataInstruction getDataInstruction() {
        return this.<DataInstruction>getValue(this.dataInstruction, properties[24]);
    }

    public int getSwitchRound() {
        return this.<Integer>getValue(this.switchRound, properties[25]).intValue();
    }

    public int getBlastCurrentRound() {
        return this.<Integer>getValue(this.blastCurrentRound, properties[26]).intValue();
    }

    public void setBlastCurrentRound(int value) {
        this.blastCurrentRound.setValue(this, properties[26], value);
    }

    public int getMaxMinutes() {
        return this.<Integer>getValue(this.maxMinutes, properties[27]).intValue();
    }

    /**
     * Entry point for default arguments. Bit value 2 in mask replaces round with 0, and bit value
     * 4 replaces needReport with false. For example, mask 6 sends no round and no report, while
     * mask 2 with needReport true sends no round but still reports.
     */
    public static void refreshBattleData$default(ScoreController page, int type, Integer round, Boolean needReport, int mask) {
        if ((mask & 2) != 0) {
            round = 0;
        }
        if ((mask & 4) != 0) {
            needReport = false;
        }
        page.refreshBattleData(type, round, needReport);
    }

    /**
     * Starts the match info request first and then reads config. The instruction text and the
     * side-switch round are applied only when the instruction config is non-blank JSON.
     */
    @Override
    public void viewDidLoad() {
        super.viewDidLoad();
        // The reply is handled by MatchInfoLoader; nothing below waits for it.
        HttpManager.instance.request("getRealTimeDataMatchInfo", new JSONObject(), new MatchInfoLoader(this));
        this.h5Schema = ConfigInfo.companion.getInstance().getValue("h5_match_data_schema");
        String instruction = ConfigInfo.companion.getInstance().getValue("match_data_instruction");
        // A missing or blank instruction ends setup here, so switchRound also keeps 0 and
        // dataInstruction keeps its default.
        if (instruction == null || StringsKt.isBlank(instruction)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(instruction);
            DataInstruction cfg = new DataInstruction();
            cfg.blast = formatText(json.optString("blast"));
            cfg.hotspot = formatText(json.optString("hotspot"));
            cfg.control = formatText(json.optString("control"));

            this.dataInstruction.setValue(this, properties[24], cfg);
            int sideSwitchRound = 0;
            try {
                // Integer.parseInt throws on null or non-numeric text, and the inner catch
                // swallows it, so the instruction already set still stands.
                sideSwitchRound = Integer.parseInt(ConfigInfo.companion.getInstance().getValue("match_data_side_switch_round"));
            } catch (Exception unused) {
                // 配置缺失或不是数字时保持为 0
            }
            this.switchRound.setValue(this, properties[25], sideSwitchRound);
        } catch (Exception e) {
            // Reached when the instruction text is not valid JSON. Neither dataInstruction nor
            // switchRound is changed in that case.
            NativeBridge2.INSTANCE.log("MatchDataPanelPage", LogLevel.ERROR, "getSPConfig error: " + e);
        }
    }

    /**
     * Maps the page's MatchMode code to the matching GameMode value, which is passed to report
     * calls. Any other code gives 0.
     */
    public int getBattleModeId() {
        int gameModel = getCurrentGameModel();
        if (gameModel == MatchMode.BLAST_MODE.getCode()) {
            return GameMode.BLAST_MODE.getValue();
        } else if (gameModel == MatchMode.HOTSPOT_MODE.getCode()) {
            return GameMode.HOTSPOT_MODE.getValue();
        } else if (gameModel == MatchMode.CONTROL_MODE.getCode()) {
            return GameMode.CONTROL_MODE.getValue();
        }
        return 0;
    }

    /**
     * Combines game mode and tab into one DataType; for example, hotspot mode with the SCORE_DATA
     * tab gives HOT_SCORE_DATA. Set currentGameModel and currentTabId before calling, because an
     * unknown mode gives EMPTY_DATA.
     */
    public void updateDataModel() {
        int gameModel = getCurrentGameModel();
        DataType mode;
        if (gameModel == MatchMode.BLAST_MODE.getCode()) {
            mode = getDataModelByTab(getCurrentTabId(), DataType.BLAST_TEAM_DATA, DataType.BLAST_SCORE_DATA, DataType.BLAST_SETTLEMENT_DATA);
        }
        else if (gameModel == MatchMode.HOTSPOT_MODE.getCode()) {
            mode = getDataModelByTab(getCurrentTabId(), DataType.HOT_TEAM_DATA, DataType.HOT_SCORE_DATA, DataType.HOT_SETTLEMENT_DATA);
        }
        else if (gameModel == MatchMode.CONTROL_MODE.getCode()) {
            mode = getDataModelByTab(getCurrentTabId(), DataType.CONTROL_TEAM_DATA, DataType.CONTROL_SCORE_DATA, DataType.CONTROL_SETTLEMENT_DATA);
        }
        else {
            mode = DataType.EMPTY_DATA;
        }
        setDataModel(mode);
    }

    /**
     * Picks one of the three mode-specific values by tab. Any other tab, including EMPTY_DATA,
     * gives EMPTY_DATA.
     */
    private DataType getDataModelByTab(
            ScoreDataType tabType,
            DataType teamData,
            DataType scoreData,
            DataType settlementData
    ) {
        if (tabType == ScoreDataType.TEAM_DATA) {
            return teamData;
        } else if (tabType == ScoreDataType.SCORE_DATA) {
            return scoreData;
        } else if (tabType == ScoreDataType.SETTLEMENT_DATA) {
            return settlementData;
        }
        return DataType.EMPTY_DATA;
    }

    /**
     * Pairs the two scores with the names, logos and ids from matchBPData, so it is only as
     * current as that object.
     */
    public MatchScoreData buildMatchScoreData(int teamAScore, int teamBScore) {
        MatchScoreData data = new MatchScoreData();
        data.teamAScore = teamAScore;
        data.teamBScore = teamBScore;
        data.teamAName = getMatchBPData().teamAName;
        data.teamBName = getMatchBPData().teamBName;
        data.teamALogo = getMatchBPData().teamALogo;
        data.teamBLogo = getMatchBPData().teamBLogo;
        data.teamAId = getMatchBPData().teamAId;
        data.teamBId = getMatchBPData().teamBId;
        return data;
    }

    /**
     * Missing integer fields become Integer.MIN_VALUE and missing fractional ones become NaN.
     * formatIntOrDash, formatPercent and formatFloat turn these into "-", while a real 0 stays 0
     * and is shown as 0.
     */
    public StatisticsData parsePickStats(JSONObject json) {
        StatisticsData data = new StatisticsData();
        data.pickTimes = json.optInt("pick_times", Integer.MIN_VALUE);
        data.banTimes = json.optInt("ban_times", Integer.MIN_VALUE);
        json.optInt("total_rounds", Integer.MIN_VALUE);

        data.attackerWinTimes = json.optInt("attacker_win_times", Integer.MIN_VALUE);
        data.defenderWinTimes = json.optInt("defender_win_times", Integer.MIN_VALUE);
        data.pointsDiff = (float) json.optDouble("points_diff", Double.NaN);
        data.ultUse = json.optInt("ult_use", Integer.MIN_VALUE);
        data.ultKill = json.optInt("ult_kill", Integer.MIN_VALUE);
        data.lifeDiff = (float) json.optDouble("life_diff", Double.NaN);
        data.attackerTotalTimes = json.optInt("attacker_total_times", Integer.MIN_VALUE);
        data.defenderTotalTimes = json.optInt("defender_total_times", Integer.MIN_VALUE);

        data.mapWinTimes = json.optInt("map_win_times", Integer.MIN_VALUE);
        data.mapTotalTimes = json.optInt("map_total_times", Integer.MIN_VALUE);
        return data;
    }

    /**
     * Rebuilds the round strip from a round_info object and may request the events of a blast
     * round. The result is the real rounds in order, then gray placeholders up to 9 for blast or 4
     * for control, with separators after the switch round in blast.
     */
    public void updateRoundList(JSONObject roundData, Boolean needReport) {
        // Cleared first, so a reply with no rounds leaves only placeholders.
        getRoundList().clear();
        this.winTeam.setValue(this, properties[17], roundData.optString("win_team"));

        JsonArray rounds = roundData.optJSONArray("rounds");
        if (rounds == null) {
            rounds = new JsonArray();
        }
        // Only picks a round when none is set, which is the first reply or the first after a
        // team-tab or settlement reply reset it to 0. Later polls keep whatever round is set.
        if (getBlastCurrentRound() == 0) {
            setBlastCurrentRound(rounds.length());
        }
        // Fires a separate event request for that round before the rows below are built. Its reply
        // is handled in the event-tracking branch of the callback.
        if (getDataModel() == DataType.BLAST_SCORE_DATA) {
            refreshBattleData(DataCategory.EVENT_TRACKING.getCode(), Integer.valueOf(getBlastCurrentRound()), false);
        }
        int length = rounds.length();
        for (int i = 0; i < length; i++) {
            JSONObject round = rounds.getObject(i);
            if (round == null) {
                round = new JSONObject();
            }

            RoundInfo roundInfo = new RoundInfo();
            roundInfo.round = round.optInt("round");
            roundInfo.winTeam = round.optString("win_team");
            // A missing reason gives -1, which sets real rounds apart from placeholders, which get
            // 0.
            roundInfo.winReason = round.optInt("win_reason", -1);
            roundInfo.teamASide = round.optInt("a_side");
            // Team B is on the other side: an a_side of 1 gives 2, and any other value, including
            // a missing one, gives 1.
            roundInfo.teamBSide = (roundInfo.teamASide == 1) ? 2 : 1;
            roundInfo.gray = false;
            getRoundList().add(roundInfo);

            // 在换边回合之后插入一个空的分隔项
            if (getDataModel() == DataType.BLAST_SCORE_DATA &&
                    getSwitchRound() != 0 &&
                    getSwitchRound() == (i + 1)) {
                // The separator is a default RoundInfo. For example, with switchRound 4 it follows
                // the fourth real row.
                getRoundList().add(new RoundInfo());
            }
        }
        // 爆破模式不足 9 回合时补足置灰的占位回合
        if (rounds.length() < 9 && getDataModel() == DataType.BLAST_SCORE_DATA)
        {
            // For example, 3 blast rounds with switchRound 4 add placeholders for rounds 4 to 9,
            // with a separator after round 4, so the list holds 10 entries.
            for(int i = rounds.length(); i < 9; i++){
                RoundInfo placeholder = new RoundInfo();
                placeholder.round = i + 1;
                placeholder.winReason = 0;
                placeholder.gray = true;
                getRoundList().add(placeholder);
                if(getSwitchRound() != 0 &&
                    getSwitchRound() == i+1){
                    getRoundList().add(new RoundInfo());
                }
            }
        }
        // Control pads to 4 rounds and adds no separators.
        if (rounds.length() < 4 && getDataModel() == DataType.CONTROL_SCORE_DATA) {
            for (int i = rounds.length(); i < 4; i++) {
                RoundInfo placeholder = new RoundInfo();
                placeholder.round = i + 1;
                placeholder.winReason = 0;
                placeholder.gray = true;
                getRoundList().add(placeholder);
            }
        }
        // Reports only when needReport is exactly TRUE. The detail sent is the count of rounds in
        // the reply, placeholders excluded.
        if (Boolean.TRUE.equals(needReport)) {
            ScoreTracker.Companion.report(getMatchBPData().scheduleId, 2, getCurrentMapId(), Integer.valueOf(getBattleModeId()),
                    Integer.valueOf(DataCategory.SCORE_RECORD.getCode()), String.valueOf(rounds.length()));
        }
    }

    /**
     * Builds both hotspot score curves and the minute axis from score_tracking, whose per-team
     * arrays are keyed by the team ids from matchBPData. A missing array yields a curve holding
     * only its leading default point.
     */
    public void updateTimeList(JSONObject scoreTracking) {
        HotspotTrackingData data = new HotspotTrackingData();
        data.gameTime = scoreTracking.optLong("game_time");
        JsonArray pointsA = scoreTracking.optJSONArray(getMatchBPData().teamAId);
        if (pointsA == null) {
            pointsA = new JsonArray();
        }
        JsonArray pointsB = scoreTracking.optJSONArray(getMatchBPData().teamBId);
        if (pointsB == null) {
            pointsB = new JsonArray();
        }
        getCanvasAData().clear();
        getCanvasBData().clear();
        parseScorePoints(pointsA, getCanvasAData());
        parseScorePoints(pointsB, getCanvasBData());
        // Stored before the axis is computed, because the next step reads gameTime back through
        // the getter.
        this.hotspotTrackingData.setValue(this, properties[18], data);

        // 时间轴至少显示 5 分钟
        int maxMinute = Math.max((int) (getHotspotTrackingData().gameTime / 60000), 5);
        // The first call always rebuilds the axis, because maxMinutes starts at 0 and the computed
        // value is at least 5.
        if (maxMinute != getMaxMinutes()) {
            this.maxMinutes.setValue(this, properties[27], maxMinute);
            getTimeList().clear();
            if (maxMinute >= 0) {

                int minute = 0;

                // Adds ticks for minutes 0 through maxMinute inclusive, so 7 gives 8 ticks. Minute
                // 0 uses a fixed label, and the others format the minute's milliseconds with the
                // mm:00 pattern.
                while (true) {
                    String label = "00:00";
                    if (minute != 0) {
                        label = NativeBridge2.INSTANCE.formatTime(minute * 60 * 1000L, "mm:00");
                    }
                    ObservableList<TimeTick> list = getTimeList();
                    TimeTick tick = new TimeTick();
                    tick.label = label;
                    tick.minute = minute;
                    list.add(tick);

                    if (minute == maxMinute) {
                        // This return ends the method; since nothing follows the loop, it acts as
                        // a break.
                        return;
                    }
                    minute++;
                }
            }
        }
    }

    /**
     * Appends one default FloatPair, then one point per item with first set to the time in seconds
     * and second set to half the score. For example, score 10 at time 90000 gives (90.0, 5.0). A
     * null item counts as an empty object and gives (0.0, 0.0).
     */
    public void parseScorePoints(JsonArray points, List<FloatPair> list) {
        FloatPair start = new FloatPair();

        List<FloatPair> pointList = new ArrayList<>();
        pointList.add(start);

        int length = points.length();
        for (int i = 0; i < length; i++) {
            JSONObject item = points.getObject(i);
            if (item == null) {
                item = new JSONObject();
            }

            FloatPair point = new FloatPair();
            point.second = item.optInt("score") * 0.5f;
            point.first = item.optLong("time") / 1000.0f;
            pointList.add(point);
        }
        list.addAll(pointList);
    }

    /**
     * Always adds exactly 3 entries: the first 3 maps, or all of them followed by empty holders.
     * For example, 1 map gives 1 filled entry and 2 empty ones. Images use the MAP_BAN stage path.
     */
    public void parseBanMaps(JsonArray maps, List<MatchInfoHolder> list) {
        int length = maps.length();
        int count = Math.min(length, 3);
        for (int i = 0; i < count; i++) {
            JSONObject item = maps.getObject(i);
            if (item == null) {
                item = new JSONObject();
            }

            MatchInfoHolder data = new MatchInfoHolder();
            data.mapName = item.optString("map_name");
            data.mapId = item.optString("map_id");
            data.gameMode = item.optInt("game_mode");
            data.imageUrl = buildImageUrl(data.mapId, MatchStage.MAP_BAN);
            list.add(data);
        }
        if (maps.length() < 3) {
            for (int i = maps.length(); i < 3; i++) {
                list.add(new MatchInfoHolder());
            }
        }
    }

    /**
     * With no players it adds exactly 5 blank rows and clears isSettled. Otherwise it sets
     * isSettled and adds at most 5 rows without padding, so 3 players give 3 rows.
     */
    public void parsePlayerStats(JsonArray players, List<PlayerStats> list) {
        if (players.length() == 0) {
            this.isSettled.setValue(this, properties[6], false);
            for (int i = 0; i < 5; i++) {
                list.add(new PlayerStats());
            }
        } else {
            this.isSettled.setValue(this, properties[6], true);
            int count = Math.min(players.length(), 5);
            for (int i = 0; i < count; i++) {
                JSONObject item = players.getObject(i);
                if (item == null) {
                    item = new JSONObject();
                }

                PlayerStats data = new PlayerStats();
                data.name = item.optString("player_name");

                data.kills = item.optInt("k");
                data.deaths = item.optInt("d");
                data.assists = item.optInt("a");
                data.kd = (float) item.optDouble("kd");
                data.rating = (float) item.optDouble("rating");
                data.captureTime = item.optInt("capture_time");
                list.add(data);
            }
        }
    }

    /**
     * A blank map id gives an empty string, so no path is formed. Otherwise the path is the
     * stage's sub path and the map id under a fixed asset base, ending in .png.
     */
    public String buildImageUrl(String mapId, MatchStage matchStage) {
        if (StringsKt.isBlank(mapId)) {return "";}

        return "https://assets.example/cdn/archive/folder/RealTimeData/" + matchStage.getSubPath() + '/' + mapId + ".png";
    }

    @Override
    public void onServerNotify(JSONObject data) {
        // 本页不处理推送数据
    }

    /**
     * Sends getRealTimeDataOneBattle for the current battle and schedule, with type choosing the
     * data category. The callback parses the reply by the tab and data model current when it
     * arrives, not when the request was made.
     */
    public void refreshBattleData(int type, Integer round, Boolean needReport) {
        HttpManager httpManager = HttpManager.instance;
        JSONObject params = new JSONObject();
        // A round of 0 stands for no round, and the key is left out.
        if (round == null || round.intValue() != 0) {
            params.values.put("round", round);
        }
        params.values.put("type", type);
        params.put("battle_id", (Object) getCurrentBattleId());
        params.put("schedule_id", (Object) getMatchBPData().scheduleId);

        final class BattleDataCallback extends Lambda<Unit> implements Function3<JSONObject, Boolean, String, Unit> {

            BattleDataCallback() {
                super(3);
            }

            @Override
            public Unit invoke(JSONObject data, Boolean success, String errorMsg) {
                // A failed request only logs, so every field keeps its previous value and no new
                // poll timer is armed here.
                if (!success) {
                    NativeBridge2.INSTANCE.log("MatchDataPanelPage", LogLevel.ERROR, "getRealTimeDataOneBattle failed:" + errorMsg);
                    return Unit.INSTANCE;
                }
                int result = data.optInt("result");
                // A nonzero result clears the data model to EMPTY_DATA. Only result 1003 also
                // shows the message as a toast for 2000 ms.
                if (result != 0) {
                    String msg = data.optString("msg");
                    setDataModel(DataType.EMPTY_DATA);
                    if (result == 1003) {
                        PageNavigator.instance.showToast(msg, 2000);
                    }
                    NativeBridge2.INSTANCE.log("MatchDataPanelPage", LogLevel.ERROR, "getRealTimeDataOneBattle failed:" + msg);
                    return Unit.INSTANCE;
                }
                InfoLogger.instance.logInfo("MatchDataPanelPage", "getRealTimeDataOneBattle success:" + data);
                JSONObject scoreRecord = data.optJSONObject("score_record");
                if (scoreRecord == null) {
                    scoreRecord = new JSONObject();
                }
                int teamAScore = scoreRecord.optInt("team_a");
                int teamBScore = scoreRecord.optInt("team_b");
                matchScoreData.setValue(ScoreController.this, properties[11], buildMatchScoreData(teamAScore, teamBScore));

                if (getCurrentTabId() == ScoreDataType.TEAM_DATA) {
                    // Resetting to 0 lets the next round-info reply set the blast round again from
                    // the number of rounds.
                    setBlastCurrentRound(0);
                    JSONObject teamStatistics = data.optJSONObject("team_statistics");
                    if (teamStatistics == null) {
                        teamStatistics = new JSONObject();
                    }
                    JSONObject statisticsA = teamStatistics.optJSONObject(getMatchBPData().teamAId);
                    if (statisticsA == null) {
                        statisticsA = new JSONObject();
                    }
                    JSONObject statisticsB = teamStatistics.optJSONObject(getMatchBPData().teamBId);
                    if (statisticsB == null) {
                        statisticsB = new JSONObject();
                    }
                    statisticsAData.setValue(ScoreController.this, properties[12], parsePickStats(statisticsA));
                    statisticsBData.setValue(ScoreController.this, properties[13], parsePickStats(statisticsB));
                    // Only the current mode's list is rebuilt. Each list starts with the five rows
                    // from buildMapStatsRows and then adds that mode's extra rows.
                    switch (getDataModel()) {
                        case BLAST_TEAM_DATA: {
                            getBlastTeamData().clear();
                            buildMapStatsRows(getBlastTeamData());
                            getBlastTeamData().add(new TeamData("爆破场均分差", formatFloat(getStatisticsAData().pointsDiff),
                                    formatFloat(getStatisticsBData().pointsDiff), null, null, 24));
                            break;
                        }
                        case HOT_TEAM_DATA: {
                            getHotSpotTeamData().clear();
                            buildMapStatsRows(getHotSpotTeamData());
                            getHotSpotTeamData().add(new TeamData("热点场均分差", formatFloat(getStatisticsAData().pointsDiff),
                                    formatFloat(getStatisticsBData().pointsDiff), null, null, 24));
                            getHotSpotTeamData().add(new TeamData("热点场均终极技能使用", formatIntOrDash(getStatisticsAData().ultUse),
                                    formatIntOrDash(getStatisticsBData().ultUse), null, null, 24));
                            getHotSpotTeamData().add(new TeamData("热点场均终极技能击杀", formatIntOrDash(getStatisticsAData().ultKill),
                                    formatIntOrDash(getStatisticsBData().ultKill), null, null, 24));
                            break;
                        }
                        case CONTROL_TEAM_DATA: {
                            getControlTeamData().clear();
                            buildMapStatsRows(getControlTeamData());
                            getControlTeamData().add(new TeamData("控制场均分差", formatFloat(getStatisticsAData().pointsDiff),
                                    formatFloat(getStatisticsBData().pointsDiff), null, null, 24));
                            getControlTeamData().add(new TeamData("控制场均终极技能使用", formatIntOrDash(getStatisticsAData().ultUse),
                                    formatIntOrDash(getStatisticsBData().ultUse), null, null, 24));
                            getControlTeamData().add(new TeamData("控制场均终极技能击杀", formatIntOrDash(getStatisticsAData().ultKill),
                                    formatIntOrDash(getStatisticsBData().ultKill), null, null, 24));
                            getControlTeamData().add(new TeamData("控制每回合命数差", formatFloat(getStatisticsAData().getLifeDiffPerRound()),
                                    formatFloat(getStatisticsBData().getLifeDiffPerRound()), null, null, 24));
                            break;
                        }
                        default:
                            break;
                    }
                }

                if (getCurrentTabId() == ScoreDataType.SCORE_DATA) {
                    JSONObject roundInfo = data.optJSONObject("round_info");
                    if (roundInfo == null) {
                        roundInfo = new JSONObject();
                    }
                    JSONObject eventTracking = data.optJSONObject("event_tracking");
                    if (eventTracking == null) {
                        eventTracking = new JSONObject();
                    }
                    switch (getDataModel()) {
                        case BLAST_SCORE_DATA: {
                            // Round-info replies rebuild the round strip, which may in turn
                            // request events; event-tracking replies fill the event list.
                            if (type == DataCategory.ROUND_INFO.getCode()) {
                                updateRoundList(roundInfo, needReport);
                                break;
                            }
                            if (type == DataCategory.EVENT_TRACKING.getCode() && round != null) {
                                int roundValue = round;
                                // Cleared before the round check, so a reply for a different round
                                // leaves the list empty.
                                getCurrentEventList().clear();
                                // 只接受当前所查回合的事件数据
                                if (eventTracking.optInt("round") != roundValue) {
                                    break;
                                }
                                // Updated in place, so the delegate keeps the same object.
                                EventTrackingData trackingData = getEventTrackingData();
                                trackingData.setTeamASide(eventTracking.optInt("a_side"));
                                trackingData.winTeam = eventTracking.optString("win_team");
                                JsonArray events = eventTracking.optJSONArray("events");
                                if (events == null) {
                                    events = new JsonArray();
                                }
                                int length = events.length();
                                for (int i = 0; i < length; i++) {
                                    JSONObject event = events.getObject(i);
                                    if (event == null) {
                                        event = new JSONObject();
                                    }
                                    BattleEventRecord record = new BattleEventRecord();
                                    record.setEventTime(event.optLong("event_time"));
                                    record.setEventType(event.optInt("event_type"));
                                    record.setActorName(event.optString("actor_name"));
                                    record.setActorTeam(event.optString("actor_team"));
                                    record.setTargetName(event.optString("target_name"));
                                    record.setTargetTeam(event.optString("target_team"));
                                    record.setWeaponIcon(event.optString("weapon_icon"));
                                    record.setWeaponName(event.optString("weapon_name"));
                                    getCurrentEventList().add(record);
                                }
                            }
                            break;
                        }
                        case CONTROL_SCORE_DATA:
                            // Control score replies rebuild the round list whatever the type.
                            updateRoundList(roundInfo, needReport);
                            break;
                        case HOT_SCORE_DATA: {
                            JSONObject scoreTracking = data.optJSONObject("score_tracking");
                            if (scoreTracking == null) {
                                scoreTracking = new JSONObject();
                            }
                            // Hotspot replies rebuild the curves and axis from score_tracking.
                            updateTimeList(scoreTracking);
                            break;
                        }
                        default:
                            break;
                    }
                    // 比分页每 5 秒轮询一次，先取消上一次的定时任务
                    if (refreshTask != null) {
                        CallbackRegistry.INSTANCE.unregister(PagerManager.getCurrentPagerId(), refreshTask);
                        refreshTask = null;
                    }
                    // Armed after every score-tab reply, including one whose data model matched no
                    // case.
                    refreshTask = PagerBridgeKt.setTimeout(ScoreController.this, 5000, new ScoreDataPoller(ScoreController.this));
                }

                if (getCurrentTabId() == ScoreDataType.SETTLEMENT_DATA) {
                    // Settlement replies also reset the blast round, as the team tab does.
                    setBlastCurrentRound(0);
                    getSettlementADataList().clear();
                    getSettlementBDataList().clear();
                    JSONObject settlement = data.optJSONObject("settlement");
                    if (settlement == null) {
                        settlement = new JSONObject();
                    }
                    JsonArray playersA = settlement.optJSONArray(getMatchBPData().teamAId);
                    if (playersA == null) {
                        playersA = new JsonArray();
                    }
                    JsonArray playersB = settlement.optJSONArray(getMatchBPData().teamBId);
                    if (playersB == null) {
                        playersB = new JsonArray();
                    }
                    // Team B is parsed second, so its player count decides the final value of
                    // isSettled.
                    parsePlayerStats(playersA, getSettlementADataList());
                    parsePlayerStats(playersB, getSettlementBDataList());
                }
                return Unit.INSTANCE;
            }
        }

        httpManager.request("getRealTimeDataOneBattle", params, new BattleDataCallback());
    }

    /**
     * Ids of the picking teams and the played maps of the match info; none means nothing is picked
     * yet, and reports are then made for the match alone.
     */
    public final ArrayList<String> pickedIds = new ArrayList<>();

    /**
     * Appends without checking for duplicates.
     */
    public static void collectId(ScoreController page, String id) {
        page.pickedIds.add(id);
    }

    /**
     * True while no id has been collected.
     */
    public static boolean isMatchLevel(ScoreController page) {
        return page.pickedIds.isEmpty();
    }

    /** A played pick's battle; the match info lists them in order, so the latest one is shown. */
    public static void loadBattleInfo(ScoreController page, String battleId) {
        // Only stores the id, which onMatchInfoLoaded matches against the picks afterwards.
        page.setCurrentBattleId(battleId);
    }

    /**
     * The panel opens on the team data of the current battle: its map, mode and round come from
     * its pick. Without a played battle there is nothing to show yet.
     */
    public static void onMatchInfoLoaded(ScoreController page) {
        // Blank battle ids never match. When no pick matches, nothing changes and no request is
        // sent.
        for (MatchInfoHolder pick : page.getMatchBPData().getPickList()) {
            if (!StringsKt.isBlank(pick.battleId) && pick.battleId.equals(page.getCurrentBattleId())) {
                page.setCurrentMapId(pick.mapId);
                page.setCurrentGameModel(pick.gameMode);
                page.currentRound.setValue(page, properties[28], pick.round);
                // The game model and the tab must be set before updateDataModel, so that it
                // resolves a team DataType for the reply handler to switch on.
                page.setCurrentTabId(ScoreDataType.TEAM_DATA);
                page.updateDataModel();
                // Mask 6 means no round and no report.
                refreshBattleData$default(page, DataCategory.TEAM_STATISTICS.getCode(), null, null, 6);
                return;
            }
        }
    }

    /**
     * The plain poll for the score tab: round info for blast and control, and the score record for
     * hotspot, all with no round and no report. Other data models send nothing.
     */
    public void refreshScoreData() {
        switch (getDataModel()) {
            case BLAST_SCORE_DATA:
                refreshBattleData$default(this, DataCategory.ROUND_INFO.getCode(), null, null, 6);
                return;
            case HOT_SCORE_DATA:
                refreshBattleData$default(this, DataCategory.SCORE_RECORD.getCode(), null, null, 6);
                return;
            case CONTROL_SCORE_DATA:
                refreshBattleData$default(this, DataCategory.ROUND_INFO.getCode(), null, null, 6);
                return;
            default:
                return;
        }
    }

    /**
     * Sends the same requests as refreshScoreData, except that blast and control pass needReport
     * true with mask 2, so updateRoundList reports the round count.
     */
    public void refreshRoundInfo() {
        switch (getDataModel()) {
            case BLAST_SCORE_DATA:
                refreshBattleData$default(this, DataCategory.ROUND_INFO.getCode(), null, true, 2);
                return;
            case HOT_SCORE_DATA:
                refreshBattleData$default(this, DataCategory.SCORE_RECORD.getCode(), null, null, 6);
                return;
            case CONTROL_SCORE_DATA:
                refreshBattleData$default(this, DataCategory.ROUND_INFO.getCode(), null, true, 2);
                return;
            default:
                return;
        }
    }


    /**
     * Turns both break-tag spellings into CRLF and &nbsp; into a space; for example, "a<br/>b"
     * becomes "a\r\nb". Null gives "".
     */
    public String formatText(String text) {
        return text != null ? text.replace("<br />", "\r\n").replace("<br/>", "\r\n").replace("&nbsp;", " ") : "";
    }


    /**
     * NaN, the missing-value sentinel from parsePickStats, gives "-". Any other value uses
     * String.valueOf, so 1.5f gives "1.5".
     */
    public String formatFloat(float value) {
        if (Float.isNaN(value)) {
            return "-";
        }
        return String.valueOf(value);
    }

    /**
     * Integer.MIN_VALUE, the missing-value sentinel, gives "-", so a real 0 still shows as "0".
     */
    public String formatIntOrDash(int value) {
        return value == Integer.MIN_VALUE ? "-" : String.valueOf(value);
    }

    /**
     * Gives "-" when either count is missing or the total is 0, which also avoids dividing by
     * zero.
     */
    public String formatPercent(int win, int total) {
        if (win == Integer.MIN_VALUE || total == Integer.MIN_VALUE || total == 0) {
            return "-";
        }
        // 百分比保留一位小数，整数时不显示小数部分
        double rint = Math.rint(((float) win) / total * 100 * 10.0) / 10.0;
        // Whole values drop the fraction: 3 of 5 gives 600 tenths, so "60%", while 2 of 3 rounds
        // 666.67 to 667 tenths, so "66.7%".
        if (rint % 1.0d == 0.0d) {
            return ((int) rint) + "%";
        }
        return ((float) rint) + "%";
    }

    /**
     * Adds five rows: pick count, ban count, then win rates for the map, the defender side and the
     * attacker side, each with a "(win/total)" detail such as "(3/5)". In the hotspot team model,
     * the last two rows take different labels.
     */
    public void buildMapStatsRows(List<TeamData> rows) {
        rows.add(new TeamData("地图被选次数", formatIntOrDash(getStatisticsAData().pickTimes), formatIntOrDash(getStatisticsBData().pickTimes), null, null, 24));
        rows.add(new TeamData("地图被禁次数", formatIntOrDash(getStatisticsAData().banTimes), formatIntOrDash(getStatisticsBData().banTimes), null, null, 24));
        rows.add(new TeamData("地图胜率", formatPercent(getStatisticsAData().mapWinTimes, getStatisticsAData().mapTotalTimes), formatPercent(getStatisticsBData().mapWinTimes, getStatisticsBData().mapTotalTimes), "(" + formatIntOrDash(getStatisticsAData().mapWinTimes) + "/" + formatIntOrDash(getStatisticsAData().mapTotalTimes) + ")", "(" + formatIntOrDash(getStatisticsBData().mapWinTimes) + "/" + formatIntOrDash(getStatisticsBData().mapTotalTimes) + ")"));
        rows.add(new TeamData(getDataModel() == DataType.HOT_TEAM_DATA ? "地图蓝方胜率" : "地图守方胜率", formatPercent(getStatisticsAData().defenderWinTimes, getStatisticsAData().defenderTotalTimes), formatPercent(getStatisticsBData().defenderWinTimes, getStatisticsBData().defenderTotalTimes), "(" + formatIntOrDash(getStatisticsAData().defenderWinTimes) + "/" + formatIntOrDash(getStatisticsAData().defenderTotalTimes) + ")", "(" + formatIntOrDash(getStatisticsBData().defenderWinTimes) + "/" + formatIntOrDash(getStatisticsBData().defenderTotalTimes) + ")"));
        rows.add(new TeamData(getDataModel() == DataType.HOT_TEAM_DATA ? "地图红方胜率" : "地图攻方胜率", formatPercent(getStatisticsAData().attackerWinTimes, getStatisticsAData().attackerTotalTimes), formatPercent(getStatisticsBData().attackerWinTimes, getStatisticsBData().attackerTotalTimes), "(" + formatIntOrDash(getStatisticsAData().attackerWinTimes) + "/" + formatIntOrDash(getStatisticsAData().attackerTotalTimes) + ")", "(" + formatIntOrDash(getStatisticsBData().attackerWinTimes) + "/" + formatIntOrDash(getStatisticsBData().attackerTotalTimes) + ")"));
    }

    /**
     * Gives a tab its selected image when it is the current tab and its plain image otherwise. A
     * tab value outside the three gives an empty page asset.
     */
    public AssetUrl getTabButtonImage(ScoreDataType tabType) {
        return (tabType != ScoreDataType.TEAM_DATA || getCurrentTabId() == ScoreDataType.TEAM_DATA) ?
                (tabType != ScoreDataType.TEAM_DATA || getCurrentTabId() != ScoreDataType.TEAM_DATA) ?
                        (tabType != ScoreDataType.SCORE_DATA || getCurrentTabId() == ScoreDataType.SCORE_DATA) ?
                                (tabType != ScoreDataType.SCORE_DATA || getCurrentTabId() != ScoreDataType.SCORE_DATA) ?
                                        (tabType != ScoreDataType.SETTLEMENT_DATA || getCurrentTabId() == ScoreDataType.SETTLEMENT_DATA) ?
                                                (tabType != ScoreDataType.SETTLEMENT_DATA || getCurrentTabId() != ScoreDataType.SETTLEMENT_DATA) ?
                                                        AssetUrl.Companion.ofPage("") :
                                                        AssetUrl.Companion.ofPage("tmes_settlement_selected_btn.png") :
                                                AssetUrl.Companion.ofPage("tmes_settlement_btn.png") :
                                        AssetUrl.Companion.ofPage("tmes_score_data_selected_btn.png") :
                                AssetUrl.Companion.ofPage("tmes_score_data_btn.png") :
                        AssetUrl.Companion.ofPage("tmes_team_data_selected_btn.png") :
                AssetUrl.Companion.ofPage("tmes_team_data_btn.png");
    }
}

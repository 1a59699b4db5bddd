package app.ui.match;

import app.jalderel.bridge3.CommonUtils;
import app.jalderel.bridge3.ConfigInfo;
import app.jalderel.bridge3.HttpManager;
import app.jalderel.bridge3.InfoLogger;
import app.jalderel.bridge3.LogLevel;
import app.jalderel.bridge3.ToastHelper;
import app.model.PagerBridgeKt;
import app.model.ServerNotifyListener;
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
import s.b.a.a.a.c0;
import s.b.a.a.a.f0.e;
import s.b.a.a.a.i;
import s.b.a.a.i.b.a.a;
import s.b.a.a.i.b.a.c;

/**
 * 比赛实时数据面板页：按玩法模式与标签页请求并展示队伍数据、比分数据和结算数据。
 */
public final class ScoreController extends ServerNotifyListener {

    /**
     * Each getter and setter indexes this array by a fixed slot, so the order here must match
     * those indexes: inserting or moving an entry shifts every later property.
     */
    public static final KProperty<?>[] properties;

    static {
        KProperty<?>[] kProperties = new KProperty<?>[29];
        kProperties[0] = property("dataModel",
                "getDataModel()Lcom/tencent/tmes/jalderel/page/matchdata/DataType;");
        kProperties[1] = property("currentTabId",
                "getCurrentTabId()Lcom/tencent/tmes/jalderel/page/matchdata/TabType;");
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
     * Builds the reflective property handle that is passed to each delegate's getValue or
     * setValue, so the delegate knows which property is being read or written.
     */
    private static KProperty<?> property(String name, String signature) {
        MutablePropertyReference1Impl reference = new MutablePropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(ScoreController.class), name, signature);
        Reflection.mutableProperty1(reference);
        return reference;
    }

    public final ReadWriteProperty dataModel = i.b(DataType.EMPTY_DATA);

    public final ReadWriteProperty currentTabId = i.b(TabType.EMPTY_DATA);

    public final ReadWriteProperty currentGameModel = i.b(0);

    public final ReadWriteProperty currentBattleId = i.b("");

    public final ReadWriteProperty currentMapId = i.b("");

    public final ReadWriteProperty isEmptyPickMap = i.b(false);

    public final ReadWriteProperty isSettled = i.b(false);

    public final ReadWriteProperty matchBPData = i.b(new MatchBPData());

    public final ReadWriteProperty blastTeamData = i.a();

    public final ReadWriteProperty hotSpotTeamData = i.a();

    public final ReadWriteProperty controlTeamData = i.a();

    public final ReadWriteProperty matchScoreData = i.b(new MatchScoreData());

    public final ReadWriteProperty statisticsAData = i.b(new StatisticsData());

    public final ReadWriteProperty statisticsBData = i.b(new StatisticsData());

    public final ReadWriteProperty roundList = i.a();

    public final ReadWriteProperty currentEventList = i.a();

    public final ReadWriteProperty eventTrackingData = i.b(new EventTrackingData());

    public final ReadWriteProperty winTeam = i.b("");

    public final ReadWriteProperty hotspotTrackingData = i.b(new HotspotTrackingData());

    public final ReadWriteProperty settlementADataList = i.a();

    public final ReadWriteProperty settlementBDataList = i.a();

    public final ReadWriteProperty timeList = i.a();

    public final ReadWriteProperty canvasAData = i.a();

    public final ReadWriteProperty canvasBData = i.a();

    public final ReadWriteProperty dataInstruction = i.b(new DataInstruction());

    public final ReadWriteProperty switchRound = i.b(0);

    public final ReadWriteProperty blastCurrentRound = i.b(0);

    public final ReadWriteProperty maxMinutes = i.b(0);

    public final ReadWriteProperty currentRound = i.b(0);

    public String h5Schema = "";

    public String refreshTask;

    /**
     * Unchecked cast: the caller's type argument must match what was stored in the delegate, or a
     * ClassCastException surfaces at the call site instead of here.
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

    public TabType getCurrentTabId() {
        return this.<TabType>getValue(this.currentTabId, properties[1]);
    }

    public void setCurrentTabId(TabType tabId) {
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
     * The binder builds the panel's view tree through TeamPanelInit each time the container is
     * bound.
     */
    @Override
    public Function1<c0<?, ?>, Unit> createDataBinder() {
        return new DataBinderBlock();
    }

    public final class DataBinderBlock extends Lambda<Unit> implements Function1<c0<?, ?>, Unit> {

        public DataBinderBlock() {
            super(1);
        }

        @Override
        public Unit invoke(c0<?, ?> viewContainer) {
            i.k(viewContainer, new TeamPanelInit(this));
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
     * Default-argument entry point. Bit 2 of the mask replaces round with 0, so refreshBattleData
     * leaves it out of the request, and bit 4 replaces needReport with false. A mask of 6 applies
     * both defaults, so the passed round and needReport are ignored.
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
     * The match info request is sent before the configuration is read. A blank instruction config
     * returns early, which also leaves switchRound at 0 and so disables side-switch separators.
     */
    @Override
    public void onPageLoad() {
        super.onPageLoad();
        HttpManager.INSTANCE.request("getRealTimeDataMatchInfo", new c(), new MatchInfoLoader(this));
        this.h5Schema = ConfigInfo.Companion.getInstance().getValue("h5_match_data_schema");
        String instruction = ConfigInfo.Companion.getInstance().getValue("match_data_instruction");
        if (instruction == null || StringsKt.isBlank(instruction)) {
            return;
        }
        try {
            c json = new c(instruction);
            DataInstruction cfg = new DataInstruction();
            cfg.blast = formatText(json.h("blast"));
            cfg.hotspot = formatText(json.h("hotspot"));
            cfg.control = formatText(json.h("control"));

            // The instruction is stored before the side-switch round is parsed, so a later failure
            // there does not lose it.
            this.dataInstruction.setValue(this, properties[24], cfg);
            int sideSwitchRound = 0;
            try {
                sideSwitchRound = Integer.parseInt(ConfigInfo.Companion.getInstance().getValue("match_data_side_switch_round"));
            } catch (Exception unused) {
                // 配置缺失或不是数字时保持为 0
            }
            this.switchRound.setValue(this, properties[25], sideSwitchRound);
        } catch (Exception e) {
            CommonUtils.Companion.log("MatchDataPanelPage", LogLevel.ERROR, "getSPConfig error: " + e);
        }
    }

    /**
     * Maps the panel's match mode code to the battle mode value used in reports. An unknown mode
     * yields 0.
     */
    public int getBattleModeId() {
        int currentGameMode1 = getCurrentGameModel();
        if (currentGameMode1 == MatchMode.BLAST_MODE.getCode()) {
            return GameMode.BLAST_MODE.getValue();
        } else if (currentGameMode1 == MatchMode.HOTSPOT_MODE.getCode()) {
            return GameMode.HOTSPOT_MODE.getValue();
        } else if (currentGameMode1 == MatchMode.CONTROL_MODE.getCode()) {
            return GameMode.CONTROL_MODE.getValue();
        }
        return 0;
    }

    /**
     * The visible data model is the product of game mode and tab. Any unknown mode or tab gives
     * EMPTY_DATA, which the response handlers skip.
     */
    public void updateDataModel() {
        int currentGameModel1 = getCurrentGameModel();
        DataType mode;
        if (currentGameModel1 == MatchMode.BLAST_MODE.getCode()) {
            mode = getDataModelByTab(getCurrentTabId(), DataType.BLAST_TEAM_DATA, DataType.BLAST_SCORE_DATA, DataType.BLAST_SETTLEMENT_DATA);
        }
        else if (currentGameModel1 == MatchMode.HOTSPOT_MODE.getCode()) {
            mode = getDataModelByTab(getCurrentTabId(), DataType.HOT_TEAM_DATA, DataType.HOT_SCORE_DATA, DataType.HOT_SETTLEMENT_DATA);
        }
        else if (currentGameModel1 == MatchMode.CONTROL_MODE.getCode()) {
            mode = getDataModelByTab(getCurrentTabId(), DataType.CONTROL_TEAM_DATA, DataType.CONTROL_SCORE_DATA, DataType.CONTROL_SETTLEMENT_DATA);
        }
        else {
            mode = DataType.EMPTY_DATA;
        }
        setDataModel(mode);
    }

    private DataType getDataModelByTab(
            TabType tabType,
            DataType teamData,
            DataType scoreData,
            DataType settlementData
    ) {
        if (tabType == TabType.TEAM_DATA) {
            return teamData;
        } else if (tabType == TabType.SCORE_DATA) {
            return scoreData;
        } else if (tabType == TabType.SETTLEMENT_DATA) {
            return settlementData;
        }
        return DataType.EMPTY_DATA;
    }

    /**
     * Team names, logos and ids come from the current BP data, so the scores passed in are paired
     * with whichever teams that data holds at call time.
     */
    public MatchScoreData buildMatchScoreData(int teamAScore, int teamBScore) {
        MatchScoreData data = new MatchScoreData();
        data.teamAScore = teamAScore;
        data.teamBScore = teamBScore;
        String valueC = getMatchBPData().teamAName;
        data.teamAName = valueC;
        String valueD = getMatchBPData().teamBName;
        data.teamBName = valueD;
        String valueE = getMatchBPData().teamALogo;
        data.teamALogo = valueE;
        String valueF = getMatchBPData().teamBLogo;
        data.teamBLogo = valueF;
        String valueA = getMatchBPData().teamAId;
        data.teamAId = valueA;
        String valueB = getMatchBPData().teamBId;
        data.teamBId = valueB;
        return data;
    }

    /**
     * Missing integer fields keep Integer.MIN_VALUE and missing float fields keep NaN.
     * formatIntOrDash, formatPercent and formatFloat render those as "-" instead of a misleading
     * 0.
     */
    public StatisticsData parsePickStats(c json) {
        StatisticsData data = new StatisticsData();
        data.pickTimes = json.a("pick_times", Integer.MIN_VALUE);
        data.banTimes = json.a("ban_times", Integer.MIN_VALUE);
        json.a("total_rounds", Integer.MIN_VALUE);

        data.attackerWinTimes = json.a("attacker_win_times", Integer.MIN_VALUE);
        data.defenderWinTimes = json.a("defender_win_times", Integer.MIN_VALUE);
        data.pointsDiff = (float) json.a("points_diff", Double.NaN);
        data.ultUse = json.a("ult_use", Integer.MIN_VALUE);
        data.ultKill = json.a("ult_kill", Integer.MIN_VALUE);
        data.lifeDiff = (float) json.a("life_diff", Double.NaN);
        data.attackerTotalTimes = json.a("attacker_total_times", Integer.MIN_VALUE);
        data.defenderTotalTimes = json.a("defender_total_times", Integer.MIN_VALUE);

        data.mapWinTimes = json.a("map_win_times", Integer.MIN_VALUE);
        data.mapTotalTimes = json.a("map_total_times", Integer.MIN_VALUE);
        return data;
    }

    public void updateRoundList(c roundData, Boolean needReport) {
        getRoundList().clear();
        String winTeamName = roundData.h("win_team");
        this.winTeam.setValue(this, properties[17], winTeamName);

        a rounds = roundData.e("rounds");
        if (rounds == null) {
            rounds = new a();
        }
        // Only on the first load (0) does the selected blast round jump to the last round, which
        // is the round count. A later poll keeps whatever round the user picked.
        if (getBlastCurrentRound() == 0) {
            setBlastCurrentRound(rounds.a());
        }
        // On the blast score tab, event data for the selected round is requested before the round
        // list is rebuilt. That response arrives asynchronously.
        if (getDataModel() == DataType.BLAST_SCORE_DATA) {
            refreshBattleData(DataCategory.EVENT_TRACKING.getCode(), Integer.valueOf(getBlastCurrentRound()), false);
        }
        int length = rounds.a();
        for (int i = 0; i < length; i++) {
            c round = rounds.a(i);
            if (round == null) {
                round = new c();
            }

            RoundInfo roundInfo = new RoundInfo();
            roundInfo.round = round.d("round");
            roundInfo.winTeam = round.h("win_team");
            roundInfo.winReason = round.a("win_reason", -1);
            roundInfo.teamASide = round.d("a_side");
            // The two teams always take opposite sides: a side of 1 for team A gives 2 for team B,
            // and any other value gives 1.
            roundInfo.teamBSide = (roundInfo.teamASide == 1) ? 2 : 1;
            roundInfo.gray = false;
            getRoundList().add(roundInfo);

            // 在换边回合之后插入一个空的分隔项
            if (getDataModel() == DataType.BLAST_SCORE_DATA &&
                    getSwitchRound() != 0 &&
                    getSwitchRound() == (i + 1)) {
                getRoundList().add(new RoundInfo());
            }
        }
        // 爆破模式不足 9 回合时补足置灰的占位回合
        if (rounds.a() < 9 && getDataModel() == DataType.BLAST_SCORE_DATA)
        {
            int index = rounds.a();
            for(int i = index; i < 9; i++){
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
        // Control mode always shows at least 4 slots, padding missing rounds with greyed
        // placeholders. It never inserts a side-switch separator.
        if (rounds.a() < 4 && getDataModel() == DataType.CONTROL_SCORE_DATA) {
            for (int i = rounds.a(); i < 4; i++) {
                RoundInfo placeholder = new RoundInfo();
                placeholder.round = i + 1;
                placeholder.winReason = 0;
                placeholder.gray = true;
                getRoundList().add(placeholder);
            }
        }
        // Reporting only happens for an explicit true; null and false both skip it. The reported
        // value is the number of real rounds, excluding placeholders and separators.
        if (Boolean.TRUE.equals(needReport)) {
            ScoreTracker.Companion.report(getMatchBPData().scheduleId, 2, getCurrentMapId(), Integer.valueOf(getBattleModeId()),
                    Integer.valueOf(DataCategory.SCORE_RECORD.getCode()), String.valueOf(rounds.a()));
        }
    }

    public void updateTimeList(c scoreTracking) {
        HotspotTrackingData data = new HotspotTrackingData();
        data.gameTime = scoreTracking.g("game_time");
        a pointsA = scoreTracking.e(getMatchBPData().teamAId);
        if (pointsA == null) {
            pointsA = new a();
        }
        a pointsB = scoreTracking.e(getMatchBPData().teamBId);
        if (pointsB == null) {
            pointsB = new a();
        }
        getCanvasAData().clear();
        getCanvasBData().clear();
        parseScorePoints(pointsA, getCanvasAData());
        parseScorePoints(pointsB, getCanvasBData());
        this.hotspotTrackingData.setValue(this, properties[18], data);

        // 时间轴至少显示 5 分钟
        int maxMinute = Math.max((int) (getHotspotTrackingData().gameTime / 60000), 5);
        // The tick list is rebuilt only when the minute span changes, so a poll within the same
        // minute leaves it untouched.
        if (maxMinute != getMaxMinutes()) {
            this.maxMinutes.setValue(this, properties[27], maxMinute);
            getTimeList().clear();
            // Produces maxMinute + 1 ticks, from 0 to maxMinute inclusive. With 7, for example,
            // there are 8 labels, "00:00" through "07:00". The method returns after the last tick.
            if (maxMinute >= 0) {

                int minute = 0;

                while (true) {
                    String label = "00:00";
                    if (minute != 0) {
                        label = CommonUtils.Companion.formatTime(minute * 60 * 1000L, "mm:00");
                    }
                    ObservableList<TimeTick> list = getTimeList();
                    TimeTick tick = new TimeTick();
                    tick.label = label;
                    tick.minute = minute;
                    list.add(tick);

                    if (minute == maxMinute) {
                        return;
                    }
                    minute++;
                }
            }
        }
    }

    /**
     * Appends to the given list without clearing it; the caller clears first. A default point is
     * always prepended as the starting point, so an empty input still yields one point.
     */
    public void parseScorePoints(a points, List<FloatPair> list) {
        FloatPair point = new FloatPair();

        List<FloatPair> pointList = new ArrayList<>();
        pointList.add(point);

        int length = points.a();
        for (int i = 0; i < length; i++) {
            c item = points.a(i);
            if (item == null) {
                item = new c();
            }

            FloatPair point1 = new FloatPair();
            // Score is halved and time converted from milliseconds to seconds. For example, score
            // 10 at 30000 ms becomes (30.0, 5.0).
            float score = item.d("score") * 0.5f;
            point1.second = score;
            float seconds = item.g("time") / 1000.0f;
            point1.first = seconds;
            pointList.add(point1);
        }
        list.addAll(pointList);
    }

    /**
     * Always contributes exactly 3 entries. Extra maps beyond the third are dropped, and short
     * input is padded with blank holders.
     */
    public void parseBanMaps(a maps, List<MatchInfoHolder> list) {
        int length = maps.a();
        int count = Math.min(length, 3);
        for (int i = 0; i < count; i++) {
            c item = maps.a(i);
            if (item == null) {
                item = new c();
            }

            MatchInfoHolder data = new MatchInfoHolder();
            data.mapName = item.h("map_name");
            data.mapId = item.h("map_id");
            data.gameMode = item.d("game_mode");
            data.imageUrl = buildImageUrl(data.mapId, MatchStage.MAP_BAN);
            list.add(data);
        }
        if (maps.a() < 3) {
            for (int i = maps.a(); i < 3; i++) {
                list.add(new MatchInfoHolder());
            }
        }
    }

    /**
     * An empty roster marks the panel as not settled and adds 5 blank rows. Otherwise up to 5
     * players are added, with no padding when fewer are present.
     */
    public void parsePlayerStats(a players, List<PlayerStats> list) {
        if (players.a() == 0) {
            this.isSettled.setValue(this, properties[6], false);
            for (int i = 0; i < 5; i++) {
                list.add(new PlayerStats());
            }
        } else {
            this.isSettled.setValue(this, properties[6], true);
            int count = Math.min(players.a(), 5);
            for (int i2 = 0; i2 < count; i2++) {
                c item = players.a(i2);
                if (item == null) {
                    item = new c();
                }

                PlayerStats data = new PlayerStats();
                data.name = item.h("player_name");

                data.kills = item.d("k");
                data.deaths = item.d("d");
                data.assists = item.d("a");
                data.kd = (float) item.c("kd");
                data.rating = (float) item.c("rating");
                data.captureTime = item.d("capture_time");
                list.add(data);
            }
        }
    }

    /**
     * A blank map id yields an empty URL rather than a path ending in "/.png".
     */
    public String buildImageUrl(String mapId, MatchStage matchStage) {
        if (StringsKt.isBlank(mapId)) {return "";}

        return "https://assets.example/cdn/archive/folder/RealTimeData/" + matchStage.getSubPath() + '/' + mapId + ".png";
    }

    @Override
    public void onServerNotify(c data) {
        // 本页不处理推送数据
    }

    public void refreshBattleData(int type, Integer round, Boolean needReport) {
        HttpManager bridge = HttpManager.INSTANCE;
        c params = new c();
        // A round of 0 means "no specific round" and is left out of the request. A null round is
        // still put into the request, because only 0 is filtered here.
        if (round == null || round.intValue() != 0) {
            params.a_3.put("round", round);
        }
        params.a_3.put("type", type);
        params.a("battle_id", (Object) getCurrentBattleId());
        params.a("schedule_id", (Object) getMatchBPData().scheduleId);

        final class BattleDataCallback extends Lambda<Unit> implements Function3<c, Boolean, String, Unit> {

            BattleDataCallback() {
                super(3);
            }

            @Override
            public Unit invoke(c data, Boolean success, String errorMsg) {
                // On a transport failure the failure is only logged. The current data model and
                // lists are left as they were, and no new poll is scheduled.
                if (!success) {
                    CommonUtils.Companion.log("MatchDataPanelPage", LogLevel.ERROR, "getRealTimeDataOneBattle failed:" + errorMsg);
                    return Unit.INSTANCE;
                }
                int result = data.d("result");
                // Any non-zero result clears the panel by switching to EMPTY_DATA. Only result
                // 1003 also shows the server message to the user, for 2000 ms; every other code is
                // just logged.
                if (result != 0) {
                    String msg = data.h("msg");
                    setDataModel(DataType.EMPTY_DATA);
                    if (result == 1003) {
                        ToastHelper.INSTANCE.show(msg, 2000);
                    }
                    CommonUtils.Companion.log("MatchDataPanelPage", LogLevel.ERROR, "getRealTimeDataOneBattle failed:" + msg);
                    return Unit.INSTANCE;
                }
                InfoLogger.Companion.info("MatchDataPanelPage", "getRealTimeDataOneBattle success:" + data);
                c scoreRecord = data.f("score_record");
                if (scoreRecord == null) {
                    scoreRecord = new c();
                }
                int teamAScore = scoreRecord.d("team_a");
                int teamBScore = scoreRecord.d("team_b");
                matchScoreData.setValue(ScoreController.this, properties[11], buildMatchScoreData(teamAScore, teamBScore));

                // The team and settlement tabs reset blastCurrentRound to 0. This lets the next
                // score-tab load pick the latest round again in updateRoundList.
                if (getCurrentTabId() == TabType.TEAM_DATA) {
                    setBlastCurrentRound(0);
                    c teamStatistics = data.f("team_statistics");
                    if (teamStatistics == null) {
                        teamStatistics = new c();
                    }
                    c statisticsA = teamStatistics.f(getMatchBPData().teamAId);
                    if (statisticsA == null) {
                        statisticsA = new c();
                    }
                    c statisticsB = teamStatistics.f(getMatchBPData().teamBId);
                    if (statisticsB == null) {
                        statisticsB = new c();
                    }
                    statisticsAData.setValue(ScoreController.this, properties[12], parsePickStats(statisticsA));
                    statisticsBData.setValue(ScoreController.this, properties[13], parsePickStats(statisticsB));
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

                if (getCurrentTabId() == TabType.SCORE_DATA) {
                    c roundInfo = data.f("round_info");
                    if (roundInfo == null) {
                        roundInfo = new c();
                    }
                    c eventTracking = data.f("event_tracking");
                    if (eventTracking == null) {
                        eventTracking = new c();
                    }
                    switch (getDataModel()) {
                        case BLAST_SCORE_DATA: {
                            if (type == DataCategory.ROUND_INFO.getCode()) {
                                updateRoundList(roundInfo, needReport);
                                break;
                            }
                            // The event list is cleared before the round check. A response for a
                            // round other than the one requested therefore leaves the list empty
                            // rather than showing stale events.
                            if (type == DataCategory.EVENT_TRACKING.getCode() && round != null) {
                                int roundValue = round;
                                getCurrentEventList().clear();
                                // 只接受当前所查回合的事件数据
                                if (eventTracking.d("round") != roundValue) {
                                    break;
                                }
                                EventTrackingData trackingData = getEventTrackingData();
                                trackingData.setTeamASide(eventTracking.d("a_side"));
                                trackingData.winTeam = eventTracking.h("win_team");
                                a events = eventTracking.e("events");
                                if (events == null) {
                                    events = new a();
                                }
                                int length = events.a();
                                for (int i = 0; i < length; i++) {
                                    c event = events.a(i);
                                    if (event == null) {
                                        event = new c();
                                    }
                                    BattleEventRecord record = new BattleEventRecord();
                                    record.setEventTime(event.g("event_time"));
                                    record.setEventType(event.d("event_type"));
                                    record.setActorName(event.h("actor_name"));
                                    record.setActorTeam(event.h("actor_team"));
                                    record.setTargetName(event.h("target_name"));
                                    record.setTargetTeam(event.h("target_team"));
                                    record.setWeaponIcon(event.h("weapon_icon"));
                                    record.setWeaponName(event.h("weapon_name"));
                                    getCurrentEventList().add(record);
                                }
                            }
                            break;
                        }
                        case CONTROL_SCORE_DATA:
                            updateRoundList(roundInfo, needReport);
                            break;
                        case HOT_SCORE_DATA: {
                            c scoreTracking = data.f("score_tracking");
                            if (scoreTracking == null) {
                                scoreTracking = new c();
                            }
                            updateTimeList(scoreTracking);
                            break;
                        }
                        default:
                            break;
                    }
                    // 比分页每 5 秒轮询一次，先取消上一次的定时任务
                    if (refreshTask != null) {
                        s.b.a.a.e.a.c.a(s.b.a.a.g.a.c.a(), refreshTask);
                        refreshTask = null;
                    }
                    refreshTask = PagerBridgeKt.setTimeout(ScoreController.this, 5000, new ScoreDataPoller(this));
                }

                // For the settlement tab, both teams are parsed in turn. isSettled ends up
                // reflecting team B, because the second parsePlayerStats call sets it last.
                if (getCurrentTabId() == TabType.SETTLEMENT_DATA) {
                    setBlastCurrentRound(0);
                    getSettlementADataList().clear();
                    getSettlementBDataList().clear();
                    c settlement = data.f("settlement");
                    if (settlement == null) {
                        settlement = new c();
                    }
                    a playersA = settlement.e(getMatchBPData().teamAId);
                    if (playersA == null) {
                        playersA = new a();
                    }
                    a playersB = settlement.e(getMatchBPData().teamBId);
                    if (playersB == null) {
                        playersB = new a();
                    }
                    parsePlayerStats(playersA, getSettlementADataList());
                    parsePlayerStats(playersB, getSettlementBDataList());
                }
                return Unit.INSTANCE;
            }
        }

        bridge.request("getRealTimeDataOneBattle", params, new BattleDataCallback());
    }

    /**
     * Polling entry point. It always uses the default round and never reports. Blast and control
     * modes fetch round info, while hotspot mode fetches the score record.
     */
    public void refreshScoreData() {
        DataType dataType = getDataModel();
        switch (dataType) {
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
     * Same requests as refreshScoreData, except blast and control ask for a report (needReport
     * true). Hotspot never reports.
     */
    public void refreshRoundInfo() {
        DataType dataType = getDataModel();
        switch (dataType) {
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
     * Converts both HTML break spellings to CRLF and non-breaking spaces to plain spaces. Null
     * yields an empty string.
     */
    public String formatText(String str) {
        return str != null ? str.replace("<br />", "\r\n").replace("<br/>", "\r\n").replace("&nbsp;", " ") : "";
    }


    public String formatFloat(float f) {
        if (Float.isNaN(f)) {
            return "-";
        }
        return String.valueOf(f);
    }

    public String formatIntOrDash(int value) {
        return value == Integer.MIN_VALUE ? "-" : String.valueOf(value);
    }

    /**
     * Returns "-" for the missing-value sentinel or a zero total. Otherwise the result is rounded
     * to one decimal, so win 2 of 3 gives 66.666…, then rint(666.67) = 667, then "66.7%", while
     * win 1 of 2 gives "50%".
     */
    public String formatPercent(int win, int total) {
        if (win == Integer.MIN_VALUE || total == Integer.MIN_VALUE || total == 0) {
            return "-";
        }
        // 百分比保留一位小数，整数时不显示小数部分
        double rint = Math.rint(((float) win) / total * 100 * 10.0) / 10.0;
        if (rint % 1.0d == 0.0d) {
            return ((int) rint) + "%";
        }
        return ((float) rint) + "%";
    }

    /**
     * Adds five rows in a fixed order: pick count, ban count, map win rate, then the two side win
     * rates. Hotspot mode labels the sides blue and red; the other modes label them defender and
     * attacker.
     */
    public void buildMapStatsRows(List<TeamData> rows) {
        rows.add(new TeamData("地图被选次数", formatIntOrDash(getStatisticsAData().pickTimes), formatIntOrDash(getStatisticsBData().pickTimes), null, null, 24));
        rows.add(new TeamData("地图被禁次数", formatIntOrDash(getStatisticsAData().banTimes), formatIntOrDash(getStatisticsBData().banTimes), null, null, 24));
        rows.add(new TeamData("地图胜率", formatPercent(getStatisticsAData().mapWinTimes, getStatisticsAData().mapTotalTimes), formatPercent(getStatisticsBData().mapWinTimes, getStatisticsBData().mapTotalTimes), "(" + formatIntOrDash(getStatisticsAData().mapWinTimes) + "/" + formatIntOrDash(getStatisticsAData().mapTotalTimes) + ")", "(" + formatIntOrDash(getStatisticsBData().mapWinTimes) + "/" + formatIntOrDash(getStatisticsBData().mapTotalTimes) + ")"));
        rows.add(new TeamData(getDataModel() == DataType.HOT_TEAM_DATA ? "地图蓝方胜率" : "地图守方胜率", formatPercent(getStatisticsAData().defenderWinTimes, getStatisticsAData().defenderTotalTimes), formatPercent(getStatisticsBData().defenderWinTimes, getStatisticsBData().defenderTotalTimes), "(" + formatIntOrDash(getStatisticsAData().defenderWinTimes) + "/" + formatIntOrDash(getStatisticsAData().defenderTotalTimes) + ")", "(" + formatIntOrDash(getStatisticsBData().defenderWinTimes) + "/" + formatIntOrDash(getStatisticsBData().defenderTotalTimes) + ")"));
        rows.add(new TeamData(getDataModel() == DataType.HOT_TEAM_DATA ? "地图红方胜率" : "地图攻方胜率", formatPercent(getStatisticsAData().attackerWinTimes, getStatisticsAData().attackerTotalTimes), formatPercent(getStatisticsBData().attackerWinTimes, getStatisticsBData().attackerTotalTimes), "(" + formatIntOrDash(getStatisticsAData().attackerWinTimes) + "/" + formatIntOrDash(getStatisticsAData().attackerTotalTimes) + ")", "(" + formatIntOrDash(getStatisticsBData().attackerWinTimes) + "/" + formatIntOrDash(getStatisticsBData().attackerTotalTimes) + ")"));
    }

    /**
     * The tab matching the current tab gets its selected image, and other tabs get the plain one.
     * An unknown tab type gets an empty image name.
     */
    public e getTabButtonImage(TabType tabType) {
        return (tabType != TabType.TEAM_DATA || getCurrentTabId() == TabType.TEAM_DATA) ?
                (tabType != TabType.TEAM_DATA || getCurrentTabId() != TabType.TEAM_DATA) ?
                        (tabType != TabType.SCORE_DATA || getCurrentTabId() == TabType.SCORE_DATA) ?
                                (tabType != TabType.SCORE_DATA || getCurrentTabId() != TabType.SCORE_DATA) ?
                                        (tabType != TabType.SETTLEMENT_DATA || getCurrentTabId() == TabType.SETTLEMENT_DATA) ?
                                                (tabType != TabType.SETTLEMENT_DATA || getCurrentTabId() != TabType.SETTLEMENT_DATA) ?
                                                        e.c.b("") :
                                                        e.c.b("tmes_settlement_selected_btn.png") :
                                                e.c.b("tmes_settlement_btn.png") :
                                        e.c.b("tmes_score_data_selected_btn.png") :
                                e.c.b("tmes_score_data_btn.png") :
                        e.c.b("tmes_team_data_selected_btn.png") :
                e.c.b("tmes_team_data_btn.png");
    }
}

/*
 * Handles a click on the team-statistics tab. After rejecting null click params, it reaches the
 * ScoreController through seven owner links. It switches that controller's tab to TEAM_DATA,
 * updates the data model, refreshes battle data for category code 1 and reports a real-time
 * tracking event, in that order. The refresh call's mask 6 marks its second and third parameters
 * as defaulted, so only the category code is supplied. The report carries the schedule id, the
 * constant 2, the current map id, the battle mode id and the category code.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import app.ui.plugin.ClickParams;

/**
 * 父类：Lambda<br></br>
 * 功能：队伍数据点击处理<br></br>
 * 核心逻辑：<br></br>
 * 切换到队伍数据标签，刷新战斗数据并上报埋点
 */
public final class TeamStatisticsClickHandler extends Lambda implements Function1 {

    /**
     * The ListenerBinder2 whose owner chain, seven levels deep, ends at the this$0 controller used
     * by every step.
     */
    public final ListenerBinder2 owner;

    /**
     * 构造方法
     *
     * @param owner  ListenerBinder2对象
     */
    public TeamStatisticsClickHandler(ListenerBinder2 owner) {
        super(1);
        this.owner = owner;
    }


    /**
     * 函数调用方法
     *
     * @param it 点击事件参数
     *
     * @return Unit
     */
    @Override
    public Object invoke(Object it) {
        ClickParams event = (ClickParams) it;
        if (event == null) {
            Intrinsics.checkNotNullParameter(null, "it");
            throw null;
        }
        // 设置当前榜单为队伍数据榜单
        owner.owner.owner.owner.owner.owner
                        .owner.this$0.setCurrentTabId(
                ScoreDataType.TEAM_DATA);
        // 更新数据模型
        owner.owner.owner.owner.owner.owner
                .owner.this$0.updateDataModel();
        // 重新刷新对局面板信息
        ScoreController.refreshBattleData$default(owner.owner.owner.owner.owner.owner
                .owner.this$0, DataCategory.TEAM_STATISTICS.code, null, null, 6);
        // 上报埋点
        ScoreTracker.reportRealTimeData(
                ScoreTracker.Companion,
                owner.owner.owner.owner.owner.owner.owner.this$0.getMatchBPData().scheduleId,
                2,
                ((String)owner.owner.owner.owner.owner.owner.owner.this$0.currentMapId.getValue(owner.owner.owner.owner.owner.owner.owner.this$0
                        , ScoreController.properties[4])),
                Integer.valueOf(owner.owner.owner.owner.owner.owner.owner.this$0.getBattleModeId()),
                Integer.valueOf(DataCategory.TEAM_STATISTICS.code),
                null,
                32);
        return Unit.INSTANCE;
    }
}

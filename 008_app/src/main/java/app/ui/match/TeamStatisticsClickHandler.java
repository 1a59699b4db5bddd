package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * 父类：Lambda<br></br>
 * 功能：队伍数据点击处理<br></br>
 * 核心逻辑：<br></br>
 * 切换到队伍数据标签，刷新战斗数据并上报埋点
 */
public final class TeamStatisticsClickHandler extends Lambda implements Function1 {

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
        s.b.a.a.a.g0.b event = (s.b.a.a.a.g0.b) it;
        if (event == null) {
            t.p.c.j.a("it");
            throw null;
        }
        // 设置当前榜单为队伍数据榜单
        ScoreController.setCurrentTabId(owner.owner.owner.owner.owner.owner
                        .owner.scoreController,
                ScoreDataType.TEAM_DATA);
        // 更新数据模型
        ScoreController.updateDataModel(owner.owner.owner.owner.owner.owner
                .owner.scoreController);
        // 重新刷新对局面板信息
        ScoreController.refreshBattleData(owner.owner.owner.owner.owner.owner
                .owner.scoreController, DataCategory.TEAM_STATISTICS.code, null, null, 6);
        // 上报埋点
        ScoreTracker.Companion.reportRealTimeData(
                ScoreTracker.Companion,
                owner.owner.owner.owner.owner.owner.owner.scoreController.getMatchBPData2().matchId,
                2,
                ((String)owner.owner.owner.owner.owner.owner.owner.scoreController.currentMapId.getValue(owner.owner.owner.owner.owner.owner.owner.scoreController
                        , ScoreController.properties[4])),
                Integer.valueOf(owner.owner.owner.owner.owner.owner.owner.scoreController.getBattleModeId()),
                Integer.valueOf(DataCategory.TEAM_STATISTICS.code),
                null,
                32);
        return Unit.INSTANCE;
    }
}

/*
 * Reports whether the selected score belongs to the current round. It compares the round stored on
 * the owner's selection with the panel state's currentRound property and returns the Boolean boxed
 * for Function0.
 */
package app.ui.match;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * 父类：Lambda<br></br>
 * 功能：回合匹配判断<br></br>
 * 核心逻辑：<br></br>
 * 检查选中项的回合是否与当前回合一致
 */
public final class ScoreMatchChecker extends Lambda implements Function0 {

    public final StatsListenerBinder owner;

    public ScoreMatchChecker(StatsListenerBinder owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        int round = this.owner.owner.selection.round;
        MatchPageViewModel state = MatchPanelView.getPanelState(
                this.owner.owner.owner.owner.owner.owner.owner.matchPanel);
        return round == ((Number) state.currentRound$delegate.getValue(state, MatchPageViewModel.properties[5])).intValue();
    }


}

package app.ui.match;

import com.tencent.kuikly.core.views.DivView;
import com.tencent.kuikly.core.views.ImageView;
import com.tencent.kuikly.core.views.TextView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * A played round: each team's icon (its side and whether it took the round) over the round number.
 */
public final class PickPanelBuilder extends Lambda implements Function1 {
    public final ScoreRecordItemBuilder owner;

    public PickPanelBuilder(ScoreRecordItemBuilder owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object obj) {
        DivView cell = (DivView) obj;
        BattleViewModel view = this.owner.host.host.owner.owner.owner.outer;
        RoundInfo round = this.owner.record;
        cell.addChild(new ImageView(), icon -> {
            icon.attr(attr -> {
                attr.backgroundColor(BattleViewModel.teamAStyleOf(view, round));
                attr.src(view.pickRoundIcon(round, view.getTeamA()));
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
        cell.addChild(new TextView(), text -> {
            text.attr(attr -> {
                attr.text(String.valueOf(round.round));
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
        cell.addChild(new ImageView(), icon -> {
            icon.attr(attr -> {
                attr.backgroundColor(BattleViewModel.teamBStyleOf(view, round));
                attr.src(view.pickRoundIcon(round, view.getTeamB()));
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}

package app.ui.match;

import com.tencent.kuikly.core.views.TextAttr;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The player's capture time on a settlement row.
 */
public final class ScoreEventAction extends Lambda implements Function1 {
    public final ScoreEventHandler owner;

    public ScoreEventAction(ScoreEventHandler owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object obj) {
        TextAttr text = (TextAttr) obj;
        BattleEventFragment row = this.owner.owner.builder.outer;
        text.width(35.0f);
        text.fontSize(9.0f);
        text.color(BattleEventFragment.getEventColor(row));
        text.text(BattleEventFragment.getActorLabel(row, String.valueOf(BattleEventFragment.getViewModel(row).getSettlementData().captureTime)));
        return Unit.INSTANCE;
    }
}

package app.ui.match;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * One player's row of a settlement table.
 */
public final class MatchPanelViewInit extends Lambda implements Function1 {
    /**
     * Each row builder holds its own player, so every settlement row binds a different item.
     */
    public final PlayerStats item;

    public MatchPanelViewInit(PlayerStats item) {
        super(1);
        this.item = item;
    }

    @Override
    public Object invoke(Object obj) {
        ((BattleEventFragment) obj).attr(attr -> {
            ((SettlementViewModel) attr).setSettlementData(this.item);
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}

package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * A map card shows its map (banned or picked).
 */
public final class PickItemBuilder extends Lambda implements Function1 {
    public final TeamStatusHandler owner;

    public PickItemBuilder(TeamStatusHandler owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object obj) {
        MatchPageData card = (MatchPageData) obj;
        // The card's banMapItem is set through property index 7 of MatchPageData. The value is
        // this builder owner's owner, not a copy.
        card.banMapItem.setValue(card, MatchPageData.properties[7], this.owner.owner);
        return Unit.INSTANCE;
    }
}

package app.ui.match;

import com.tencent.kuikly.core.views.ImageView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The map card's map image.
 */
public final class ActionsConfigurer extends Lambda implements Function1 {
    public final ViewRegistrar owner;

    public ActionsConfigurer(ViewRegistrar owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object obj) {
        ((ImageView) obj).attr(attr -> {
            MatchPageData card = BattleModeFragment.getModeState(this.owner.owner.owner.outer);
            attr.src(card.getBanMapItem().imageUrl);
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}

package app.ui.match;

import com.tencent.kuikly.core.views.DivView;
import com.tencent.kuikly.core.views.TextView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * A team's name beside its row of rounds.
 */
public final class SeriesTrailingItem extends Lambda implements Function1 {
    public final SeriesBinder owner;

    public SeriesTrailingItem(SeriesBinder owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object obj) {
        ((DivView) obj).addChild(new TextView(), text -> {
            text.attr(attr -> {
                attr.text(this.owner.owner.owner.owner.outer.getTeamB());
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}

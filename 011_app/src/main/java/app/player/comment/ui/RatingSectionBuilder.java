package app.player.comment.ui;

import com.tencent.kuikly.core.views.DivView;
import com.tencent.kuikly.core.views.ViewDsl;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The rating section of the panel.
 */
public final class RatingSectionBuilder extends Lambda<Unit> implements Function1<DivView, Unit> {
    public final HeaderModelProvider owner;

    public RatingSectionBuilder(HeaderModelProvider provider) {
        super(1);
        this.owner = provider;
    }

    @Override
    public Unit invoke(DivView view) {
        // The block gets this builder so the avatar and name below it can reach the page through
        // the owner chain.
        ViewDsl.view(view, new ChartSeriesBlock(this));
        return Unit.INSTANCE;
    }
}

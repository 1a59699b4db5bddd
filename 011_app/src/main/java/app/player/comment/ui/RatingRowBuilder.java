package app.player.comment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import ui.base.ViewDsl;
import ui.directives.ConditionView;

/**
 * Content shown when the row condition holds: one title image.
 */
public final class RatingRowBuilder extends Lambda implements Function1<ConditionView, Unit> {
    public final RatingDialog.PanelScope owner;

    public RatingRowBuilder(RatingDialog.PanelScope panelScope) {
        super(1);
        this.owner = panelScope;
    }

    @Override
    public Unit invoke(ConditionView view) {
        ViewDsl.image(view, new RatingTitleBuilder(this));
        return Unit.INSTANCE;
    }
}

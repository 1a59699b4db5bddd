/*
 * Fills the conditional branch of RatingDialog's panel with one image, the close button built by
 * RatingTitleBuilder. It keeps PanelScope as owner so descendants can reach the dialog.
 */
package app.player.comment.ui;

import com.tencent.kuikly.core.views.ConditionView;

import com.tencent.kuikly.core.views.ViewDsl;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RatingRowBuilder extends Lambda<Unit> implements Function1<ConditionView, Unit> {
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

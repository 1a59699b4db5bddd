/*
 * Configures a rating dialog. It applies RatingDialogAttrStyle, sets events through
 * RatingDialogEventSetup and adds a content view. The two stateful lambdas keep this builder as
 * owner so they can reach RatingDialogHost.
 */
package app.player.comment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import ui.base.ViewDsl;

public final class RatingLayoutBuilder extends Lambda implements Function1<RatingDialog, Unit> {
    public final RatingDialogHost owner;

    public RatingLayoutBuilder(RatingDialogHost ratingDialogHost) {
        super(1);
        this.owner = ratingDialogHost;
    }

    @Override
    public Unit invoke(RatingDialog dialog) {
        dialog.attr(RatingDialogAttrStyle.INSTANCE);
        dialog.event(new RatingDialogEventSetup(this));
        ViewDsl.view(dialog, new RatingLayoutContent(this));
        return Unit.INSTANCE;
    }
}

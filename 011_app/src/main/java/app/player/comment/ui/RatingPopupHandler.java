package app.player.comment.ui;

import app.player.popup.PopupManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.ui.plugins.ClickParams;
import ui.views.ImageEvent;

/**
 * Closes the popup for the pager the owning image event belongs to; the click parameters are not
 * used.
 */
public final class RatingPopupHandler extends Lambda implements Function1<ClickParams, Unit> {
    public final ImageEvent owner;

    public RatingPopupHandler(ImageEvent imageEvent) {
        super(1);
        this.owner = imageEvent;
    }

    @Override
    public Unit invoke(ClickParams it) {
        PopupManager.INSTANCE.close(this.owner.getPagerId());
        return Unit.INSTANCE;
    }
}

package app.player.comment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import ui.base.ViewDsl;
import ui.base.attr.ImageUri;
import ui.views.ImageAttr;

/**
 * Background image stretched to all four edges of its parent.
 */
public final class RatingPanelBackground extends Lambda implements Function1<ImageAttr, Unit> {
    public static final RatingPanelBackground INSTANCE = new RatingPanelBackground();

    public RatingPanelBackground() {
        super(1);
    }

    @Override
    public Unit invoke(ImageAttr attr) {
        attr.absolutePosition(0.0f, 0.0f, 0.0f, 0.0f);
        // zIndex -1 keeps it drawn under the sibling content.
        attr.setProp("zIndex", -1);
        ViewDsl.src$default(attr, ImageUri.Companion.pageAssets("tmes_panel_bg.png"), false, 2, null);
        return Unit.INSTANCE;
    }
}

/*
 * Makes an image fill its parent on all four edges, draws it at zIndex -1 and loads the panel
 * background asset for the current page key.
 */
package app.player.comment.ui;

import app.view.node.asset.AssetPath;
import com.tencent.kuikly.core.views.ImageAttr;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RatingPanelBackground extends Lambda<Unit> implements Function1<ImageAttr, Unit> {
    public static final RatingPanelBackground INSTANCE = new RatingPanelBackground();

    public RatingPanelBackground() {
        super(1);
    }

    @Override
    public Unit invoke(ImageAttr attr) {
        attr.absolutePosition(0.0f, 0.0f, 0.0f, 0.0f);
        // A negative zIndex places the background under sibling views that have a higher zIndex,
        // such as the panel's content.
        attr.setProp("zIndex", -1);
        attr.src(AssetPath.Companion.ofPage("tmes_panel_bg.png").resolvePage(attr.getBridge().pageData.pageKey));
        return Unit.INSTANCE;
    }
}

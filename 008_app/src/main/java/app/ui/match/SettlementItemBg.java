/*
 * Places an image attribute absolutely with all four offsets at zero, centers it, and sets a page
 * image from AssetUrl. One shared INSTANCE serves all uses.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.page.url.AssetUrl;
import com.tencent.kuikly.core.views.ImageAttr;

public final class SettlementItemBg extends Lambda implements Function1 {
    public static final SettlementItemBg INSTANCE = new SettlementItemBg();
    public SettlementItemBg() {
        super(1);
    }
    @Override
    public Object invoke(Object arg) {
        ImageAttr receiver = (ImageAttr)arg;
        if (receiver != null) {
            receiver.positionAbsolute();
            // With every offset at zero, the image covers the whole area of its parent.
            receiver.absolutePosition(0.0f, 0.0f, 0.0f, 0.0f);
            receiver.allCenter();
            receiver.src(AssetUrl.Companion.ofPage("tmes_settlement_item_bg.png"));
            return Unit.INSTANCE;
        } else {
            // A null receiver throws through checkNotNullParameter.
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
    }
}

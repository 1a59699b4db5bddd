/*
 * Stretches an image over its whole parent by positioning it absolutely with all four offsets at
 * zero, and centers it. The image is the settlement list background asset, resolved per page
 * through AssetUrl. One shared INSTANCE serves every caller.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.page.url.AssetUrl;
import com.tencent.kuikly.core.views.ImageAttr;

public final class SettlementListBackground extends Lambda implements Function1 {

    public static final SettlementListBackground INSTANCE = new SettlementListBackground();

    @Override
    public Object invoke(Object obj) {
        ImageAttr attr = (ImageAttr) obj;
        if (attr == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        attr.positionAbsolute();
        attr.absolutePosition(0.0f, 0.0f, 0.0f, 0.0f);
        attr.allCenter();
        attr.src(AssetUrl.Companion.ofPage("tmes_settlement_list_bg.png"));
        return Unit.INSTANCE;
    }

    public SettlementListBackground() {
        super(1);
    }
}

/*
 * Applies the same full-parent settlement list background as SettlementListBackground, with the
 * same zero offsets, centering and asset name. Only the null check is arranged differently: it
 * returns early when attr is present and throws a NullPointerException when it is null.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.page.url.AssetUrl;
import com.tencent.kuikly.core.views.ImageAttr;

public final class SettlementListBackgroundCopy extends Lambda implements Function1 {

    public static final SettlementListBackgroundCopy INSTANCE = new SettlementListBackgroundCopy();

    @Override
    public Object invoke(Object obj) {
        ImageAttr attr = (ImageAttr) obj;
        if (attr != null) {
            attr.positionAbsolute();
            attr.absolutePosition(0.0f, 0.0f, 0.0f, 0.0f);
            attr.allCenter();
            attr.src(AssetUrl.Companion.ofPage("tmes_settlement_list_bg.png"));
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }

    public SettlementListBackgroundCopy() {
        super(1);
    }
}

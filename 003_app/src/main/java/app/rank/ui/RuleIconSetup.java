/*
 * Stateless style for a small 9 by 10 icon, stretched to that box. Its source is built by
 * AssetUrl.Companion.ofPage from a fixed file name, so the full address comes from ofPage rather
 * than from this class. A null attribute object throws.
 */
package app.rank.ui;

import app.page.url.AssetUrl;
import com.tencent.kuikly.core.views.ImageAttr;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RuleIconSetup extends Lambda implements Function1 {
    public static final RuleIconSetup INSTANCE = new RuleIconSetup();

    public RuleIconSetup() {
        super(1);
    }

    @Override // Function1
    public Object invoke(Object obj) {
        ImageAttr imageAttr = (ImageAttr) obj;
        if (imageAttr != null) {
            imageAttr.size(9.0f, 10.0f);
            imageAttr.resizeStretch();
            imageAttr.src(AssetUrl.Companion.ofPage("tmes_rule_k.png"));
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "");
        throw null;
    }
}

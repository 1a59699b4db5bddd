package app.rank.ui;

import com.example.framework.ui.base.ViewDsl;
import com.example.framework.ui.base.res.ImageUri;
import com.example.framework.ui.view.ImageAttr;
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
            ViewDsl.src(imageAttr, ImageUri.Companion.asset("tmes_rule_k.png"), false, 2, null);
            return Unit.INSTANCE;
        }
        Intrinsics.a("");
        throw null;
    }
}

/*
 * Styles a div with the shared RoundListAttr and adds one bold text child configured by
 * RoundListStyler. The host is kept so that nested blocks can reach it.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.text.BoldTextFactory;
import com.tencent.kuikly.core.views.DivView;

public final class RoundListInit extends Lambda implements Function1 {
    public final RoundListHost listOwner;

    @Override
    public Object invoke(Object obj) {
        DivView receiver$0 = (DivView) obj;
        if (receiver$0 != null) {
            receiver$0.attr(RoundListAttr.INSTANCE);
            // The child styler receives this lambda, which holds the RoundListHost.
            receiver$0.addChild(new BoldTextFactory(), new RoundListStyler(this));
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }

    public RoundListInit(RoundListHost roundListHost) {
        super(1);
        this.listOwner = roundListHost;
    }
}

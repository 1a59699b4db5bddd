/*
 * Configures a bold text node by attaching ResultTextStyler, which is given this lambda so it can
 * reach the SettlementPageBuilder.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.core.util.ViewNode;
import app.text.BoldTextFactory;

public final class ResultTextInit extends Lambda implements Function1 {
    public final SettlementPageBuilder resultOwner;

    @Override
    public Object invoke(Object obj) {
        ViewNode receiver = (BoldTextFactory) obj;
        if (receiver != null) {
            // A new styler is built on each call, because it carries this lambda as its link back
            // to the builder.
            receiver.attr(new ResultTextStyler(this));
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }

    public ResultTextInit(SettlementPageBuilder resultOwner) {
        super(1);
        this.resultOwner = resultOwner;
    }
}

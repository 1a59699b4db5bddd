/*
 * Configures a bold text node by attaching RoundDetailContent, which receives this lambda and
 * through it the RoundDetailHost.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.core.util.ViewNode;
import app.text.BoldTextFactory;

public final class RoundDetailStyler extends Lambda implements Function1 {
    public final RoundDetailHost detailOwner;

    @Override
    public Object invoke(Object obj) {
        ViewNode receiver$0 = (BoldTextFactory) obj;
        if (receiver$0 != null) {
            // A new content block is created on each call, since it holds a link to this lambda.
            receiver$0.attr(new RoundDetailContent(this));
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }

    public RoundDetailStyler(RoundDetailHost roundDetailHost) {
        super(1);
        this.detailOwner = roundDetailHost;
    }
}

/*
 * Configures a bold text node by attaching RoundListItem, which is given this lambda and through
 * it the RoundListInit.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.core.util.ViewNode;
import app.text.BoldTextFactory;

public final class RoundListStyler extends Lambda implements Function1 {
    public final RoundListInit listOwner;

    @Override
    public Object invoke(Object o) {
        ViewNode receiver$0 = (BoldTextFactory) o;
        if (receiver$0 == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        // A new item block is built on each call because it captures this lambda.
        receiver$0.attr(new RoundListItem(this));
        return Unit.INSTANCE;
    }

    public RoundListStyler(RoundListInit roundListInit) {
        super(1);
        this.listOwner = roundListInit;
    }
}

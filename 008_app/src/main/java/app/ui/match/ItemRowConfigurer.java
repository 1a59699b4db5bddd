/*
 * Passes an ItemRowBinder built around this configurer to the receiver's attr. The receiver must
 * be a BoldTextFactory, or the cast fails with ClassCastException.
 */
package app.ui.match;

import app.text.BoldTextFactory;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.core.util.ViewNode;

/**
 * Fills a BoldTextFactory with an ItemRowBinder that keeps this configurer and SettlementCell
 * reachable.
 */
public final class ItemRowConfigurer extends Lambda implements Function1 {
    /**
     * SettlementCell that created this configurer, read by ItemRowBinder through host.
     */
    public final SettlementCell host;

    public ItemRowConfigurer(SettlementCell host) {
        super(1);
        this.host = host;
    }

    @Override
    public Object invoke(Object receiver$0) {
        ViewNode receiver = (BoldTextFactory) receiver$0;
        if (receiver == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        receiver.attr(new ItemRowBinder(this));
        return Unit.INSTANCE;
    }
}

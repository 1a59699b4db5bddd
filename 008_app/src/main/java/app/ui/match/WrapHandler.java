/*
 * Styles the bold text child that ViewRegistrar adds last. It sets attributes through a ByteWriter
 * made with this instance, so the writer can reach the ViewRegistrar and, through it, the
 * StatsSection.
 */
package app.ui.match;

import app.text.BoldTextFactory;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.core.util.ViewNode;

public final class WrapHandler extends Lambda implements Function1 {
    public final ViewRegistrar owner;

    @Override
    public Object invoke(Object obj) {
        ViewNode view = (BoldTextFactory) obj;
        if (view == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        view.attr(new ByteWriter(this));
        return Unit.INSTANCE;
    }

    public WrapHandler(ViewRegistrar viewRegistrar) {
        super(1);
        this.owner = viewRegistrar;
    }
}

/*
 * Second step of the ActionsBuilder chain. It gives the bold text child its attributes through a
 * TeamNameText that holds this builder.
 */
package app.ui.match;

import app.text.BoldTextFactory;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.core.util.ViewNode;

public final class SectionBuilder extends Lambda implements Function1 {
    public final ActionsBuilder host;

    public SectionBuilder(ActionsBuilder host) {
        super(1);
        this.host = host;
    }

    @Override
    public Object invoke(Object obj) {
        // A receiver of another type fails the cast, and a null one fails the check below.
        ViewNode receiver = (BoldTextFactory) obj;
        if (receiver == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        receiver.attr(new TeamNameText(this));
        return Unit.INSTANCE;
    }
}

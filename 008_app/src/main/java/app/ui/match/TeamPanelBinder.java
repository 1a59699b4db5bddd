/*
 * Applies a TotalLabelSetup to a BoldTextFactory text view. The setup is built with this binder as
 * owner, so it can reach the TeamBlockBuilder.
 */
package app.ui.match;

import app.text.BoldTextFactory;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.core.util.ViewNode;

public final class TeamPanelBinder extends Lambda implements Function1 {
    public final TeamBlockBuilder owner;
    public TeamPanelBinder(TeamBlockBuilder owner) {
        super(1);
        this.owner = owner;
    }
    @Override
    public Object invoke(Object arg) {
        // A non-null argument that is not a BoldTextFactory fails this cast.
        ViewNode receiver = (BoldTextFactory)arg;
        if (receiver != null) {
            receiver.attr(new TotalLabelSetup(this));
            return Unit.INSTANCE;
        } else {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
    }
}

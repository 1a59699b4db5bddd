/*
 * Wires the selection callback of a MatchPageHandler: a ScoreItemSelectHandler holding this object
 * becomes onSelect, giving the handler a path back through owner to ItemListSetup.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class HeaderBindAction extends Lambda implements Function1 {
    public final ItemListSetup owner;

    public HeaderBindAction(ItemListSetup owner) {
        super(1);
        this.owner = owner;
    }

    @Override // Function1
    public Object invoke(Object obj) {
        // A null handler ends in a NullPointerException naming receiver$0.
        MatchPageHandler handler = (MatchPageHandler) obj;
        if (handler != null) {
            // Assigning overwrites any earlier onSelect; only one handler is kept.
            handler.onSelect = new ScoreItemSelectHandler(this);
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}

/*
 * Sets up a RoundSelectView in two steps: RoundSelectAttrInit configures its attributes and
 * HeaderBindAction its events, both receiving this object so they can reach the ListBinder in
 * owner.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ItemListSetup extends Lambda implements Function1 {
    public final ListBinder owner;

    public ItemListSetup(ListBinder owner) {
        super(1);
        this.owner = owner;
    }

    @Override // Function1
    public Object invoke(Object obj) {
        RoundSelectView view = (RoundSelectView) obj;
        if (view != null) {
            view.attr(new RoundSelectAttrInit(this));
            // Events are registered after the attributes; HeaderBindAction is where the onSelect
            // handler gets installed.
            view.event(new HeaderBindAction(this));
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}

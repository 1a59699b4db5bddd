/*
 * Click handler that flips the expanded flag of HeaderModelProvider and then calls the onToggle
 * callback from the provider's events, if one is set.
 */
package app.player.comment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class HeaderToggleClick extends Lambda implements Function1 {
    public final HeaderToggleEvents owner;

    public HeaderToggleClick(HeaderToggleEvents owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object o) {
        g.b.a.a.a.h0.c clickParams = (g.b.a.a.a.h0.c) o;
        if (clickParams != null) {
            HeaderModelProvider provider = this.owner.owner.owner.owner.owner.this$0;
            boolean expanded = !HeaderModelProvider.isExpanded(provider);
            // The current value is negated before it is written, so two clicks bring back the
            // starting state.
            provider.expandedDelegate.setValue(provider, HeaderModelProvider.$$delegatedProperties[0], Boolean.valueOf(expanded));
            // onToggle is looked up after the write and may be null, in which case only the flag
            // changes; its return value is not used.
            Function0<Unit> onToggle = HeaderModelProvider.eventsOf(this.owner.owner.owner.owner.owner.this$0).onToggle;
            if (onToggle != null) {
                Unit result = onToggle.invoke();
            }
            return Unit.INSTANCE;
        }
        h.p.c.i.a("it");
        throw null;
    }
}

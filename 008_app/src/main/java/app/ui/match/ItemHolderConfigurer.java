/*
 * Sets a BoldTextFactory's attributes through a TimerTextConfigurer built around this object. That
 * configurer then reaches the BattleEventFragment through host.host.builder.outer.
 */
package app.ui.match;

import app.text.BoldTextFactory;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.core.util.ViewNode;

public final class ItemHolderConfigurer extends Lambda implements Function1 {
    public final TeamBlockBuilder host;

    public ItemHolderConfigurer(TeamBlockBuilder host) {
        super(1);
        this.host = host;
    }

    @Override
    public Object invoke(Object obj) {
        ViewNode receiver = (BoldTextFactory) obj;
        if (receiver == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        // Each call creates a new TimerTextConfigurer tied to this instance.
        receiver.attr(new TimerTextConfigurer(this));
        return Unit.INSTANCE;
    }
}

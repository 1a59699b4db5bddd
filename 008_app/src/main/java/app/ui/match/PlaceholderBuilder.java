/*
 * Applies ItemLabelStyler.INSTANCE to the attributes of the node it receives, and does nothing
 * else.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.core.util.ViewNode;

public final class PlaceholderBuilder extends Lambda implements Function1 {
    public static final PlaceholderBuilder INSTANCE = new PlaceholderBuilder();

    public PlaceholderBuilder() {
        super(1);
    }

    @Override // Function1
    public Object invoke(Object o) {
        // The receiver is used only through its ViewNode type, for the single attr call.
        ViewNode cVar = (s.b.a.a.m.c) o;
        if (cVar == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        cVar.attr(ItemLabelStyler.INSTANCE);
        return Unit.INSTANCE;
    }
}

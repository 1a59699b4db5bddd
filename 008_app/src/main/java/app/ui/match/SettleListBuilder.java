/*
 * Applied to a BoldTextFactory node, it passes the node's attributes to a new ContentBuilder
 * linked back to this instance, continuing the owner chain through ListBuilder2.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.core.util.ViewNode;
import app.text.BoldTextFactory;

public final class SettleListBuilder extends Lambda implements Function1 {
    public final ListBuilder2 owner;

    public SettleListBuilder(ListBuilder2 listBuilder2) {
        super(1);
        this.owner = listBuilder2;
    }

    @Override // Function1
    public Object invoke(Object o) {
        // A receiver of any other type fails at the cast; null fails at the check below.
        ViewNode listView = (BoldTextFactory) o;
        if (listView == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        listView.attr(new ContentBuilder(this));
        return Unit.INSTANCE;
    }
}

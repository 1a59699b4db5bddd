/*
 * Configures a DivView: ListConfigurer.INSTANCE sets its attributes, then one BoldTextFactory
 * child is added and set up by a SettleListBuilder that links back to this instance and on to
 * MatchHeaderBuilder.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.text.BoldTextFactory;
import com.tencent.kuikly.core.views.DivView;

public final class ListBuilder2 extends Lambda implements Function1 {
    public final MatchHeaderBuilder owner;

    public ListBuilder2(MatchHeaderBuilder protoLists) {
        super(1);
        this.owner = protoLists;
    }

    @Override // Function1
    public Object invoke(Object o) {
        DivView kVar = (DivView) o;
        if (kVar == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        kVar.attr(ListConfigurer.INSTANCE);
        // Each call adds one more child to the div it is given.
        kVar.addChild(new BoldTextFactory(), new SettleListBuilder(this));
        return Unit.INSTANCE;
    }
}

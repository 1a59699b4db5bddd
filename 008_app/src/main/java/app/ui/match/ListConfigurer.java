/*
 * Lays out a list container with ListStyle attributes and two div children. The first child is
 * filled by ListRowBinder and the second by ListSectionBinder, and both hold this configurer.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.DivView;

public final class ListConfigurer extends Lambda implements Function1 {
    public final ListInitializer host;

    public ListConfigurer(ListInitializer host) {
        super(1);
        this.host = host;
    }

    @Override
    public Object invoke(Object receiver$0) {
        DivView receiver = (DivView) receiver$0;
        if (receiver == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        receiver.attr(ListStyle.INSTANCE);
        receiver.addChild(new DivView(), new ListRowBinder(this));
        // This call order puts the row block before the section block among the container's
        // children.
        receiver.addChild(new DivView(), new ListSectionBinder(this));
        return Unit.INSTANCE;
    }
}

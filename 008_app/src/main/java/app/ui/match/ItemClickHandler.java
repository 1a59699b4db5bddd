/*
 * LoopView item callback that adds one DivView per ListEntry. Each div is configured by an
 * ItemListConfigurer that captures both this handler and the entry.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.DivView;
import com.tencent.kuikly.core.views.LoopView;

public final class ItemClickHandler extends Lambda implements Function2 {
    public final ChartRowBinder host;

    public ItemClickHandler(ChartRowBinder host) {
        super(2);
        this.host = host;
    }

    @Override
    public Object invoke(Object receiver$0, Object it) {
        LoopView receiver = (LoopView) receiver$0;
        ListEntry item = (ListEntry) it;
        if (receiver == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        // The receiver is checked first. A null item skips addChild and throws a
        // NullPointerException naming item.
        if (item != null) {
            receiver.addChild(new DivView(), new ItemListConfigurer(this, item));
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "item");
        throw null;
    }
}

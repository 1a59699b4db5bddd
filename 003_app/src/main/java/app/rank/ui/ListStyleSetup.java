/*
 * Stateless div builder. It applies the shared RankCardStyle attributes and adds a single text
 * child through DefaultBoxSetup, which styles that child with LoadingPanelStyle. Reached from
 * ListItemSetup, it forms a fixed subtree with no data bindings.
 */
package app.rank.ui;

import com.tencent.kuikly.core.views.ViewDsl;
import com.tencent.kuikly.core.views.DivView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ListStyleSetup extends Lambda implements Function1 {
    public static final ListStyleSetup INSTANCE = new ListStyleSetup();

    public ListStyleSetup() {
        super(1);
    }

    @Override // Function1
    public Object invoke(Object obj) {
        DivView divView = (DivView) obj;
        if (divView != null) {
            divView.attr(RankCardStyle.instance);
            ViewDsl.text(divView, DefaultBoxSetup.INSTANCE);
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "");
        throw null;
    }
}

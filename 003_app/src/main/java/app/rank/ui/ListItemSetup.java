/*
 * Stateless content that RootSetup shows under the condition built with ApplyViewStateLambda(1,
 * ...). It adds one div styled by ListStyleSetup, which in turn adds a text block from
 * DefaultBoxSetup. The whole subtree uses shared instances and reads no data.
 */
package app.rank.ui;

import com.tencent.kuikly.core.views.ViewDsl;
import com.tencent.kuikly.core.base.ViewContainer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ListItemSetup extends Lambda implements Function1 {
    public static final ListItemSetup INSTANCE = new ListItemSetup();

    public ListItemSetup() {
        super(1);
    }

    @Override // Function1
    public Object invoke(Object obj) {
        ViewContainer container = (ViewContainer) obj;
        if (container != null) {
            ViewDsl.view(container, ListStyleSetup.INSTANCE);
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "");
        throw null;
    }
}

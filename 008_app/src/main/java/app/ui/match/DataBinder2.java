/*
 * Kotlin function object that registers a new DataHandler2, built from this binder, through the
 * click node's intercepted hook. Through this binder, the handler can reach the DataPanelBuilder2
 * owner. A null node fails the Kotlin parameter check, which throws.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.ui.plugin.ClickEventNode;

public final class DataBinder2 extends Lambda implements Function1 {
    public final DataPanelBuilder2 owner;

    public DataBinder2(DataPanelBuilder2 dataPanelBuilder2) {
        super(1);
        this.owner = dataPanelBuilder2;
    }

    @Override
    public Object invoke(Object obj) {
        ClickEventNode receiver = (ClickEventNode) obj;
        if (receiver != null) {
            receiver.intercepted(new DataHandler2(this));
            return Unit.INSTANCE;
        }
        // Reached only with a null node; the check throws and names the receiver.
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}

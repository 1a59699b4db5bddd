/*
 * Wires up a list component: a ViewBinder and the EmptyBinder singleton go to its a methods,
 * ChartColumnSizer goes to b, and a reactive binding is added last. ViewBinder, ModeFlagProvider
 * and ItemClickHandler each get this, which gives them the ChangeOwner.
 */
package app.ui.match;

import app.jalderel.listview.ListViewComponent;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.ViewDsl;

public final class ChartSectionBuilder extends Lambda<Unit> implements Function1<ListViewComponent, Unit> {
    public final ChangeOwner owner;

    public ChartSectionBuilder(ChangeOwner changeOwner) {
        super(1);
        this.owner = changeOwner;
    }

    @Override // Function1
    public Unit invoke(ListViewComponent listViewComponent) {
        if (listViewComponent != null) {
            listViewComponent.a(listViewComponent, new ViewBinder(this));
            listViewComponent.b(ChartColumnSizer.INSTANCE);
            listViewComponent.a(EmptyBinder.INSTANCE);
            // vbind rebuilds the children that ItemClickHandler creates whenever the value from
            // ModeFlagProvider changes.
            ViewDsl.vbind(listViewComponent, new ModeFlagProvider(this), new ItemClickHandler(this));
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}

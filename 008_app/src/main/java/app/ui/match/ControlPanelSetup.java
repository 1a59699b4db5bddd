/*
 * Builds a control panel box: ControlPanelStyle styles the DivView, then one ListViewComponent
 * child is added and set up by ListBindingAction, which keeps a back-reference to this object.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.jalderel.listview.ListViewComponent;
import com.tencent.kuikly.core.views.DivView;

public final class ControlPanelSetup extends Lambda implements Function1 {
    public final ListBinder owner;

    public ControlPanelSetup(ListBinder owner) {
        super(1);
        this.owner = owner;
    }

    @Override // Function1
    public Object invoke(Object obj) {
        DivView box = (DivView) obj;
        if (box != null) {
            box.attr(ControlPanelStyle.INSTANCE);
            // ListBindingAction passes this object on to ListPanelAttrInit, which can climb
            // through owner to the ListBinder given here.
            box.addChild(new ListViewComponent(), new ListBindingAction(this));
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}

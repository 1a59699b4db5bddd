/*
 * Binds one list item to its BattleEventRecord by adding a single DivView whose content
 * TeamPanelInit2 builds from that record and this object. Both arguments must be non-null: a null
 * list item throws a NullPointerException naming receiver$0, and a null record throws one naming
 * item.
 */
package app.ui.match;

import app.platform.ui.core.list.ListItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.DivView;

public final class CellBindAction extends Lambda implements Function2 {
    public final ButtonBinder owner;

    public CellBindAction(ButtonBinder owner) {
        super(2);
        this.owner = owner;
    }

    @Override // Function2
    public Object invoke(Object obj, Object obj2) {
        ListItem listItem = (ListItem) obj;
        BattleEventRecord record = (BattleEventRecord) obj2;
        if (listItem == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        } else if (record != null) {
            // The record is captured in TeamPanelInit2 at bind time, and this object goes with it
            // so deeper builders can still climb to the ButtonBinder in owner.
            listItem.addChild(new DivView(), new TeamPanelInit2(this, record));
            return Unit.INSTANCE;
        } else {
            Intrinsics.checkNotNullParameter(null, "item");
            throw null;
        }
    }
}

package app.ui.match;

import app.platform.ui.core.dsl.Views;
import app.platform.ui.core.list.ListItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Two-argument list binder that adds a team panel box for each BattleEventRecord.
 */
public final class CellBindAction extends Lambda implements Function2 {
    public final ScreenState owner;

    public CellBindAction(ScreenState owner) {
        super(2);
        this.owner = owner;
    }

    @Override // Function2
    public Object invoke(Object obj, Object obj2) {
        ListItem listItem = (ListItem) obj;
        BattleEventRecord record = (BattleEventRecord) obj2;
        // The receiver is checked before the record; each null is reported under its own name.
        if (listItem == null) {
            Intrinsics.throwParameterIsNullException("receiver$0");
            throw null;
        } else if (record != null) {
            // Passing this binder as owner lets the panel reach the screen state.
            Views.addBox(listItem, new TeamPanelInit2(this, record));
            return Unit.INSTANCE;
        } else {
            Intrinsics.throwParameterIsNullException("item");
            throw null;
        }
    }
}

/*
 * Item builder for a looped list. For each ScoreRecord it appends one new div to the loop view.
 * The div is configured by a TeamSelectStyler that gets both this action and the record.
 * SheetBinder passes it as the item block of its ViewDsl.vbind call.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.DivView;
import com.tencent.kuikly.core.views.LoopView;

public final class ItemForEachAction extends Lambda implements Function2 {
    public final SheetBinder owner;

    public ItemForEachAction(SheetBinder sheetBinder) {
        super(2);
        this.owner = sheetBinder;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        LoopView receiver = (LoopView) obj;
        ScoreRecord scoreRecord = (ScoreRecord) obj2;
        if (receiver == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        } else if (scoreRecord != null) {
            receiver.addChild(new DivView(), new TeamSelectStyler(this, scoreRecord));
            return Unit.INSTANCE;
        } else {
            Intrinsics.checkNotNullParameter(null, "item");
            throw null;
        }
    }
}

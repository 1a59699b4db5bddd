/*
 * Builds a column div whose first bold text is set up by CardButtonBinderTwo. A second bold text,
 * set up by NoteDetailBinder, is added when the team item carries a note. The note is read from
 * the SettlementRoute view model, reached through three owner links and outer.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import app.text.BoldTextFactory;
import com.tencent.kuikly.core.views.DivView;

public final class NoteBinder extends Lambda implements Function1 {
    public final ControlPanelBuilder owner;
    public NoteBinder(ControlPanelBuilder owner) {
        super(1);
        this.owner = owner;
    }
    @Override
    public Object invoke(Object arg) {
        DivView receiver = (DivView)arg;
        if (receiver != null) {
            receiver.attr(ColumnLayoutConfigurer2.INSTANCE);
            receiver.addChild(new BoldTextFactory(), new CardButtonBinderTwo(this));
            // hostSubData may be null. The check below handles null and blank alike: both null and
            // a string of three spaces add no second child.
            String note = SettlementRoute.getViewModel(owner.owner.owner.outer).getTeamItem().hostSubData;
            // The note block is only shown for a non-blank note
            if (note != null && !StringsKt.isBlank(note)) {
                receiver.addChild(new BoldTextFactory(), new NoteDetailBinder(this));
            }
            return Unit.INSTANCE;
        } else {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
    }
}

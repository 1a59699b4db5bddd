package app.ui.match;

import app.text.BoldTextFactory;
import com.tencent.kuikly.core.base.Color;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * A team data row's host note, e.g. "(2/3)".
 */
public final class NoteDetailBinder extends Lambda implements Function1 {
    public final NoteBinder owner;

    public NoteDetailBinder(NoteBinder owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object obj) {
        ((BoldTextFactory) obj).attr(attr -> {
            attr.fontSize(9.0f);
            attr.color(new Color(4284857599L, 0.5f));
            attr.text(SettlementRoute.getViewModel(this.owner.owner.owner.owner.outer).getTeamItem().hostSubData);
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}

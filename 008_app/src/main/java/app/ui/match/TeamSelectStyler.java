/*
 * Configures one selectable div for a ScoreRecord. It applies the shared TeamSelectAttr, binds
 * TeamSelectEvent, adds a conditional block whose condition and content both receive this styler,
 * and then passes the div with TeamSelectStyle to l.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tencent.kuikly.core.views.DivView;
import com.tencent.kuikly.core.views.ViewDsl;

public final class TeamSelectStyler extends Lambda implements Function1 {
    public final LinkBinder selectOwner;
    /**
     * Each styler is bound to one record and one LinkBinder; the nested event, condition and
     * content blocks read both through this styler.
     */
    public final ScoreRecord selectState;

    @Override
    public Object invoke(Object obj) {
        DivView receiver$0 = (DivView) obj;
        if (receiver$0 != null) {
            receiver$0.attr(TeamSelectAttr.INSTANCE);
            receiver$0.event(new TeamSelectEvent(this));
            // The content is built only when TeamSelectCondition holds for this record.
            ViewDsl.vif(receiver$0, new TeamSelectCondition(this), new TeamSelectContent(this));
            s.b.a.a.a.i.l(receiver$0, TeamSelectStyle.INSTANCE);
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }

    public TeamSelectStyler(LinkBinder linkBinder, ScoreRecord scoreRecord) {
        super(1);
        this.selectOwner = linkBinder;
        this.selectState = scoreRecord;
    }
}

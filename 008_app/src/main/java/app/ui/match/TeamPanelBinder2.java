package app.ui.match;

import app.text.BoldTextFactory;
import com.tencent.kuikly.core.views.DivView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * A team data row's guest column: the guest value and its note.
 */
public final class TeamPanelBinder2 extends Lambda implements Function1 {
    public final ControlPanelBuilder owner;

    public TeamPanelBinder2(ControlPanelBuilder owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object obj) {
        DivView column = (DivView) obj;
        column.attr(ColumnLayoutConfigurer2.INSTANCE);
        // Added in order, the value comes first and then its note. Both builders take this lambda
        // to reach the row through owner.
        column.addChild(new BoldTextFactory(), new TeamStatusBuilder(this));
        column.addChild(new BoldTextFactory(), new ChartFooterBinder(this));
        return Unit.INSTANCE;
    }
}

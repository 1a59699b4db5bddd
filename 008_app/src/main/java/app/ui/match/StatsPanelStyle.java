package app.ui.match;

import com.tencent.kuikly.core.views.DivAttr;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * A team's settlement table: its header over its players' rows.
 */
public final class StatsPanelStyle extends Lambda implements Function1 {
    public static final StatsPanelStyle INSTANCE = new StatsPanelStyle();

    public StatsPanelStyle() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ((DivAttr) obj).flexDirectionColumn();
        return Unit.INSTANCE;
    }
}

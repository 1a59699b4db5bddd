package app.ui.match;

import com.tencent.kuikly.core.views.DivAttr;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * A team data row's value column: the value over its note.
 */
public final class ColumnLayoutConfigurer2 extends Lambda implements Function1 {
    public static final ColumnLayoutConfigurer2 INSTANCE = new ColumnLayoutConfigurer2();

    public ColumnLayoutConfigurer2() {
        super(1);
    }

    /**
     * Stacks the value over its note. The one INSTANCE is shared because it holds no state.
     */
    @Override
    public Object invoke(Object obj) {
        ((DivAttr) obj).flexDirectionColumn();
        return Unit.INSTANCE;
    }
}

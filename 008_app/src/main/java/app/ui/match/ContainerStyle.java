package app.ui.match;

import com.tencent.kuikly.core.views.DivAttr;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The ban / pick panel: the two teams' rows one under the other.
 */
public final class ContainerStyle extends Lambda implements Function1 {
    public static final ContainerStyle INSTANCE = new ContainerStyle();

    public ContainerStyle() {
        super(1);
    }

    /**
     * Stacks the two team rows, host first by child order. The shared INSTANCE is stateless.
     */
    @Override
    public Object invoke(Object obj) {
        ((DivAttr) obj).flexDirectionColumn();
        return Unit.INSTANCE;
    }
}

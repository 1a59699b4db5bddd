package app.ui.match;

import app.base.ViewContainer;
import app.core.ViewBuilders;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Wrapper that puts one icon image into any view container.
 */
public final class ForwardingBlock extends Lambda implements Function1 {
    public static final ForwardingBlock INSTANCE = new ForwardingBlock();

    public ForwardingBlock() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ViewContainer container = (ViewContainer) obj;
        if (container != null) {
            ViewBuilders.image(container, IconSectionBuilder.INSTANCE);
            return Unit.INSTANCE;
        }
        Intrinsics.throwParameterIsNullException("receiver$0");
        throw null;
    }
}

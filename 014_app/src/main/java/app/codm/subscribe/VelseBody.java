package app.codm.subscribe;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Without a tip the panel shows nothing.
 */
public final class VelseBody extends Lambda implements Function1 {
    public static final VelseBody INSTANCE = new VelseBody();

    public VelseBody() {
        super(1);
    }

    @Override
    public Object invoke(Object receiver) {
        // Adds no child, so this branch renders nothing.
        return Unit.INSTANCE;
    }
}

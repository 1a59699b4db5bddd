/*
 * Shared stateless layout block that sets a 2.0 value, a ROW direction and one more setting on
 * each layout it receives, so the single INSTANCE can serve every caller.
 */
package app.torravo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RowLayoutStyle extends Lambda implements Function1 {
    public static final RowLayoutStyle INSTANCE = new RowLayoutStyle();

    @Override
    public Object invoke(Object obj) {
        c.b.a.a.m.a layout = (c.b.a.a.m.a) obj;
        if (layout == null) {
            Intrinsics.checkNotNullParameter(null, "");
            throw null;
        }
        layout.g(2.0f);
        layout.a(c.b.a.a.f.b.ROW);
        layout.j();
        return Unit.INSTANCE;
    }

    public RowLayoutStyle() {
        super(1);
    }
}

/*
 * Stateless styler that applies a fixed set of values to the object it gets: 2.0, 3.5, the pair 76
 * and 95, and the COLUMN and CENTER constants.
 */
package app.torravo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ColumnChartStyler extends Lambda implements Function1 {
    /**
     * Shared instance, since invoke reads no fields.
     */
    public static final ColumnChartStyler INSTANCE = new ColumnChartStyler();

    public ColumnChartStyler() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        c.b.a.a.m.a attr = (c.b.a.a.m.a) obj;
        if (attr == null) {
            d.r.c.h.a("");
            throw null;
        }
        attr.f(2.0f);
        attr.d(3.5f);
        attr.a(76.0f, 95.0f);
        attr.a(c.b.a.a.f.b.COLUMN);
        attr.a(c.b.a.a.f.a.CENTER);
        return Unit.INSTANCE;
    }
}

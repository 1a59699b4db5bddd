/*
 * Configures an ItemBuilder with one of two configs chosen by kind. FIRST uses kind 0 and applies
 * PrimaryConfig; ONE_ARG uses kind 1 and applies SecondaryConfig.
 */
package unnamed;

import app.kit.ui.core.dsl.ViewBuilder;
import app.kit.ui.core.widget.ItemBuilder;
import app.kit.ui.core.widget.PrimaryConfig;
import app.kit.ui.core.widget.SecondaryConfig;

import e.m;
import e.p.c.i;

public final class ResultHandler extends i
        implements e.p.b.b {
    public static final ResultHandler FIRST = new ResultHandler(0);
    public static final ResultHandler ONE_ARG = new ResultHandler(1);
    public final int kind;

    @Override
    public final Object a(Object o) {
        int i = this.kind;
        if (i != 0) {
            if (i != 1)
                throw null;
            // The argument must be an ItemBuilder, or the cast fails.
            ViewBuilder builder = (ItemBuilder)o;
            builder.configure(SecondaryConfig.INSTANCE);
            return m.a;
        }
        ViewBuilder builder = (ItemBuilder)o;
        builder.configure(PrimaryConfig.INSTANCE);
        return m.a;
    }

    public ResultHandler(int paramInt) {
        super(1);
        this.kind = paramInt;
    }
}

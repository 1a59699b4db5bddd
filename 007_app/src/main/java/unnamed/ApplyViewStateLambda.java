/*
 * Applies a fixed set of styles to a GroupBuilder, choosing the set by kind. Two shared instances
 * cover the two kinds.
 */
package unnamed;

import app.kit.theme.core.styles.common.AltStyle;
import app.kit.theme.core.styles.common.BaseStyle;
import app.kit.theme.core.styles.common.ContentStyle;
import app.kit.theme.core.styles.common.ExtraStyle;
import app.kit.ui.core.dsl.ViewBuilder;
import app.kit.ui.core.dsl.ViewBuilders;
import app.kit.ui.core.widget.GroupBuilder;

import e.m;
import e.p.c.i;

public final class ApplyViewStateLambda extends i
        implements e.p.b.b {
    /**
     * Despite its name, this field holds the kind 0 instance.
     */
    public static final ApplyViewStateLambda owner = new ApplyViewStateLambda(0);
    public static final ApplyViewStateLambda ONE_ARG = new ApplyViewStateLambda(1);
    public final int kind;

    @Override
    public final Object a(Object o) {
        int i = this.kind;
        if (i != 0) {
            if (i != 1)
                throw null;
            // The argument must be a GroupBuilder, or the cast fails.
            ViewBuilder builder = (GroupBuilder)o;
            builder.configure(AltStyle.INSTANCE);
            return m.a;
        }
        // Kind 0 applies three styles in order: BaseStyle through configure, then ExtraStyle
        // through ViewBuilders.applyStyle, then ContentStyle through customize.
        GroupBuilder localc = (GroupBuilder)o;
        localc.configure(BaseStyle.INSTANCE);
        ViewBuilders.applyStyle(localc, ExtraStyle.INSTANCE);
        localc.customize(ContentStyle.INSTANCE);
        return m.a;
    }

    public ApplyViewStateLambda(int paramInt) {
        super(1);
        this.kind = paramInt;
    }
}

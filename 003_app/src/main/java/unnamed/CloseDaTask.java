/*
 * Two shared instances each apply one fixed style to an ItemBuilder argument. Kind 0 applies
 * LayoutStyle and kind 1 applies AppearanceStyle, and each returns m_2.a.
 */
package unnamed;

import app.base.builder.Builder;
import app.base.view.ItemBuilder;
import app.rank.ui.AppearanceStyle;
import app.rank.ui.LayoutStyle;

import m.m_2;

public final class CloseDaTask extends m.p.c.i implements m.p.b.b {
    public final int kind;
    /**
     * The kind is fixed at construction, and any kind other than 0 or 1 makes a() throw a
     * NullPointerException.
     */
    public static final CloseDaTask FIRST = new CloseDaTask(0);
    public static final CloseDaTask SECOND = new CloseDaTask(1);

    public CloseDaTask(int kind) {
        super(1);
        this.kind = kind;
    }

    @Override
    public final Object a(Object argument) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind == 1) {
                Builder builder = (ItemBuilder) argument;
                if (builder != null) {
                    builder.apply(AppearanceStyle.INSTANCE);
                    return m_2.a;
                }
                m.p.c.h.a("");
                throw null;
            }
            throw null;
        }
        Builder builder = (ItemBuilder) argument;
        if (builder != null) {
            builder.apply(LayoutStyle.INSTANCE);
            return m_2.a;
        }
        // A null builder skips apply and ends in m.p.c.h.a with an empty string, followed by throw
        // null.
        m.p.c.h.a("");
        throw null;
    }
}

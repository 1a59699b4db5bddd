/*
 * Three shared instances each apply one fixed style object to a RankHostSlot passed as the only
 * argument. Kind 0 applies HostSlotSetup, kind 1 applies HostSlotLayout and kind 2 applies
 * HostSlotStyle, and each returns m_2.a once apply has run.
 */
package unnamed;

import app.base.builder.Builder;
import app.rank.core.host.RankHostSlot;
import app.rank.ui.HostSlotLayout;
import app.rank.ui.HostSlotSetup;
import app.rank.ui.HostSlotStyle;

import m.m_2;

public final class CloseBgTask extends m.p.c.i implements m.p.b.b {
    public final int kind;
    /**
     * The kind passed here picks the branch in a(); an instance built with any kind other than 0,
     * 1 or 2 throws a NullPointerException on every call.
     */
    public static final CloseBgTask FIRST = new CloseBgTask(0);
    public static final CloseBgTask SECOND = new CloseBgTask(1);
    public static final CloseBgTask THIRD = new CloseBgTask(2);

    public CloseBgTask(int kind) {
        super(1);
        this.kind = kind;
    }

    @Override
    public final Object a(Object argument) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind == 1) {
                // The argument is cast to RankHostSlot first, so an argument of another type
                // throws a ClassCastException before the null check.
                Builder builder = (RankHostSlot) argument;
                if (builder != null) {
                    builder.apply(HostSlotLayout.INSTANCE);
                    return m_2.a;
                }
                // A null argument never reaches apply; it goes to m.p.c.h.a with an empty string
                // and then to throw null.
                m.p.c.h.a("");
                throw null;
            } else if (kind == 2) {
                Builder builder = (RankHostSlot) argument;
                if (builder != null) {
                    builder.apply(HostSlotStyle.INSTANCE);
                    return m_2.a;
                }
                m.p.c.h.a("");
                throw null;
            } else {
                throw null;
            }
        } else {
            Builder builder = (RankHostSlot) argument;
            if (builder != null) {
                builder.apply(HostSlotSetup.INSTANCE);
                return m_2.a;
            }
            m.p.c.h.a("");
            throw null;
        }
    }
}

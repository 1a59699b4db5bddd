/*
 * Two shared instances each apply one fixed slot object to a SlotBuilder argument. Kind 0 applies
 * SlotSetup and kind 1 applies SlotStyle, and each returns m_2.a.
 */
package unnamed;

import app.base.builder.Builder;
import app.base.view.SlotBuilder;
import app.base.view.SlotSetup;
import app.base.view.SlotStyle;

import m.m_2;

public final class CloseN1Task extends m.p.c.i implements m.p.b.b {
    public final int kind;
    /**
     * The kind is fixed at construction, and any kind other than 0 or 1 makes a() throw a
     * NullPointerException.
     */
    public static final CloseN1Task FIRST = new CloseN1Task(0);
    public static final CloseN1Task SECOND = new CloseN1Task(1);

    public CloseN1Task(int kind) {
        super(1);
        this.kind = kind;
    }

    @Override
    public final Object a(Object argument) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind == 1) {
                Builder builder = (SlotBuilder) argument;
                if (builder != null) {
                    builder.apply(SlotStyle.INSTANCE);
                    return m_2.a;
                }
                m.p.c.h.a("");
                throw null;
            }
            throw null;
        }
        Builder builder = (SlotBuilder) argument;
        if (builder != null) {
            builder.apply(SlotSetup.INSTANCE);
            return m_2.a;
        }
        // A null builder skips apply and ends in m.p.c.h.a with an empty string, followed by throw
        // null.
        m.p.c.h.a("");
        throw null;
    }
}

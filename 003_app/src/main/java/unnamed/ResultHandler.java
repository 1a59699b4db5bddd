/*
 * Two shared instances each apply one fixed setup object to an ItemBuilder argument. Kind 0
 * applies TeamIconSetup and kind 1 applies ResultSetup, and each returns m_2.a.
 */
package unnamed;

import app.base.builder.Builder;
import app.base.view.ItemBuilder;
import app.rank.ui.ResultSetup;
import app.rank.ui.TeamIconSetup;

import m.m_2;

public final class ResultHandler extends m.p.c.i implements m.p.b.b {
    public final int kind;
    /**
     * The kind is fixed at construction, and any kind other than 0 or 1 makes a() throw a
     * NullPointerException.
     */
    public static final ResultHandler FIRST = new ResultHandler(0);
    public static final ResultHandler SECOND = new ResultHandler(1);

    public ResultHandler(int kind) {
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
                    builder.apply(ResultSetup.INSTANCE);
                    return m_2.a;
                }
                m.p.c.h.a("");
                throw null;
            }
            throw null;
        }
        Builder builder = (ItemBuilder) argument;
        if (builder != null) {
            builder.apply(TeamIconSetup.INSTANCE);
            return m_2.a;
        }
        // A null builder skips apply and ends in m.p.c.h.a with an empty string, followed by throw
        // null.
        m.p.c.h.a("");
        throw null;
    }
}

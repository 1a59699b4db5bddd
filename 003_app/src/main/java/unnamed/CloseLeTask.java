/*
 * Two shared instances each apply one fixed line style to an ItemBuilder argument. Kind 0 applies
 * RankLineStyle and kind 1 applies RankBottomLineStyle, through its lowercase instance field, and
 * each returns m_2.a.
 */
package unnamed;

import app.base.builder.Builder;
import app.base.view.ItemBuilder;
import app.rank.ui.RankBottomLineStyle;
import app.rank.ui.RankLineStyle;

import m.m_2;

public final class CloseLeTask extends m.p.c.i implements m.p.b.b {
    public final int kind;
    /**
     * The kind is fixed at construction, and any kind other than 0 or 1 makes a() throw a
     * NullPointerException.
     */
    public static final CloseLeTask FIRST = new CloseLeTask(0);
    public static final CloseLeTask SECOND = new CloseLeTask(1);

    public CloseLeTask(int kind) {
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
                    builder.apply(RankBottomLineStyle.instance);
                    return m_2.a;
                }
                m.p.c.h.a("");
                throw null;
            }
            throw null;
        }
        Builder builder = (ItemBuilder) argument;
        if (builder != null) {
            builder.apply(RankLineStyle.INSTANCE);
            return m_2.a;
        }
        // A null builder skips apply and ends in m.p.c.h.a with an empty string, followed by throw
        // null.
        m.p.c.h.a("");
        throw null;
    }
}

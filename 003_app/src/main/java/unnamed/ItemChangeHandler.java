/*
 * Two shared instances each apply one fixed style to an ItemBuilder argument. Kind 0 applies
 * RankItemStyle and kind 1 applies RankDecorationStyle, through its lowercase instance field, and
 * each returns m_2.a.
 */
package unnamed;

import app.base.builder.Builder;
import app.base.view.ItemBuilder;
import app.rank.ui.RankItemStyle;
import app.rank.ui.RankDecorationStyle;

import m.m_2;

public final class ItemChangeHandler extends m.p.c.i implements m.p.b.b {
    public final int kind;
    /**
     * The kind is fixed at construction, and any kind other than 0 or 1 makes a() throw a
     * NullPointerException.
     */
    public static final ItemChangeHandler instanceZero = new ItemChangeHandler(0);
    public static final ItemChangeHandler instanceOne = new ItemChangeHandler(1);

    public ItemChangeHandler(int kind) {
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
                    builder.apply(RankDecorationStyle.instance);
                    return m_2.a;
                }
                m.p.c.h.a("");
                throw null;
            }
            throw null;
        }
        Builder builder = (ItemBuilder) argument;
        if (builder != null) {
            builder.apply(RankItemStyle.INSTANCE);
            return m_2.a;
        }
        // A null builder skips apply and ends in m.p.c.h.a with an empty string, followed by throw
        // null.
        m.p.c.h.a("");
        throw null;
    }
}

package app.player.comment.ui;

import app.ui.plugins.ClickParams;

public final class NullCheckBlock extends h.p.c.j implements h.p.b.b {
    /**
     * Click parameters are ignored. Only a null argument is rejected.
     */
    public static final NullCheckBlock NULL_CHECK = new NullCheckBlock();

    @Override // h.p.b.b
    public Object a(Object obj) {
        if (((ClickParams) obj) != null) {
            return h.m.a;
        }
        h.p.c.i.a("it");
        throw null;
    }

    public NullCheckBlock() {
        super(1);
    }
}

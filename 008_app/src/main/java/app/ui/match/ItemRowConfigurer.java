package app.ui.match;

import app.text.BoldTextFactory;

/**
 * Fills a BoldTextFactory with an ItemRowBinder that keeps this configurer and ItemRowBuilder
 * reachable.
 */
public final class ItemRowConfigurer extends t.p.c.k implements t.p.b.b {
    public final ItemRowBuilder host;

    public ItemRowConfigurer(ItemRowBuilder host) {
        super(1);
        this.host = host;
    }

    @Override
    public Object a(Object receiver$0) {
        s.b.a.a.a.r receiver = (BoldTextFactory) receiver$0;
        if (receiver == null) {
            t.p.c.j.a("receiver$0");
            throw null;
        }
        receiver.b(new ItemRowBinder(this));
        return t.m.a;
    }
}

package app.ui.match;

import app.text.BoldTextFactory;

/**
 * Fills a BoldTextFactory with a TimerTextConfigurer. That chain links this configurer to the
 * BattleEventFragment it reads.
 */
public final class ItemHolderConfigurer extends t.p.c.k implements t.p.b.b {
    public final TeamBlockBuilder host;

    public ItemHolderConfigurer(TeamBlockBuilder host) {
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
        receiver.b(new TimerTextConfigurer(this));
        return t.m.a;
    }
}

package app.ui.match;

import app.text.BoldTextFactory;

/**
 * One-argument lambda that fills a BoldTextFactory with TeamNameText, which keeps this builder as
 * its host and so reaches ActionsBuilder.
 */
public final class SectionBuilder extends t.p.c.k implements t.p.b.b {
    public final ActionsBuilder host;

    public SectionBuilder(ActionsBuilder host) {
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
        receiver.b(new TeamNameText(this));
        return t.m.a;
    }
}

package app.ui.match;

import app.model.BaseEventPager;

/**
 * Page whose state object is the MatchPageData created in j().
 */
public final class MatchPage extends BaseEventPager {
    public static final MatchPageData getData(MatchPage page) {
        // The cast holds only while j() keeps returning MatchPageData.
        return (MatchPageData)page.n();
    }

    @Override
    public t.p.b.b<s.b.a.a.a.c0<?, ?>, t.m> J() {
        final class ReceiverBinder extends t.p.c.k implements t.p.b.b {
            @Override
            public Object a(Object arg) {
                s.b.a.a.a.c0 receiver = (s.b.a.a.a.c0)arg;
                // A null receiver throws with the parameter name receiver$0.
                if (receiver != null) {
                    s.b.a.a.a.i.k(receiver, new ContainerSetup(this));
                    return t.m.a;
                } else {
                    t.p.c.j.a("receiver$0");
                    throw null;
                }
            }

            public ReceiverBinder() {
                super(1);
            }
        }
        return new ReceiverBinder();
    }

    @Override
    public void K() {
        super.K();
    }

    @Override
    public s.b.a.a.a.g j() {
        return new MatchPageData();
    }

    @Override
    public s.b.a.a.a.g0.c k() {
        return new s.b.a.a.a.o();
    }

    @Override
    public void handleEvent(s.b.a.a.i.b.a.c data) {
        // Only rejects null. Every non-null event is ignored.
        if (data == null) {
            t.p.c.j.a("data");
            throw null;
        }
    }
}

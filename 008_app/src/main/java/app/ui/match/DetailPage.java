package app.ui.match;

import app.model.BaseEventPager;

/**
 * Same structure as SettlementPage, but the body is built by DetailPanelSetup.
 */
public final class DetailPage extends BaseEventPager {
    public static final SettlementViewModel getState(DetailPage detailPage) {
        // The cast relies on j() returning SettlementViewModel.
        return (SettlementViewModel)detailPage.n();
    }

    @Override
    public t.p.b.b<s.b.a.a.a.c0<?, ?>, t.m> J() {
        final class ReceiverRenderer extends t.p.c.k implements t.p.b.b {
            @Override
            public Object a(Object arg) {
                s.b.a.a.a.c0 receiver = (s.b.a.a.a.c0)arg;
                if (receiver != null) {
                    s.b.a.a.a.i.k(receiver, new DetailPanelSetup(this));
                    return t.m.a;
                } else {
                    t.p.c.j.a("receiver$0");
                    throw null;
                }
            }

            public ReceiverRenderer() {
                super(1);
            }
        }
        return new ReceiverRenderer();
    }

    @Override
    public void K() {
        super.K();
    }

    @Override
    public s.b.a.a.a.g j() {
        return new SettlementViewModel();
    }

    @Override
    public s.b.a.a.a.g0.c k() {
        return new s.b.a.a.a.o();
    }

    @Override
    public void handleEvent(s.b.a.a.i.b.a.c data) {
        if (data == null) {
            t.p.c.j.a("data");
            throw null;
        }
    }
}

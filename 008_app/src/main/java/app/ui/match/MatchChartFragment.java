package app.ui.match;

import app.model.BaseEventPager;

public final class MatchChartFragment extends BaseEventPager {
    /**
     * Casts the base content to MatchPageData; this holds as long as j() creates that type.
     */
    public static final MatchPageData access$getContent$p(MatchChartFragment matchChartFragment) {
        return (MatchPageData) matchChartFragment.n();
    }

    @Override // app.model.BaseEventPager
    public t.p.b.b<s.b.a.a.a.c0<?, ?>, t.m> J() {
        // Builds the page configurer; it only adds the dialog child.
        final class ChartConfigurer extends t.p.c.k implements t.p.b.b<s.b.a.a.a.c0<?, ?>, t.m> {
            public ChartConfigurer() {
                super(1);
            }

            @Override // t.p.b.b
            public t.m a(s.b.a.a.a.c0<?, ?> receiver) {
                if (receiver != null) {
                    s.b.a.a.a.i.k(receiver, new DialogConfigurer(this));
                    return t.m.a;
                }
                t.p.c.j.a("receiver$0");
                throw null;
            }
        }
        return new ChartConfigurer();
    }

    @Override // app.model.BaseEventPager
    public s.b.a.a.a.g j() {
        // Creates the content object that access$getContent$p later casts to MatchPageData.
        return new MatchPageData();
    }

    @Override // app.model.BaseEventPager
    public void K() {
        super.K();
    }

    @Override // app.model.BaseEventPager
    public s.b.a.a.a.g0.c k() {
        return new s.b.a.a.a.o();
    }

    @Override // app.model.BaseEventPager
    public void handleEvent(s.b.a.a.i.b.a.c data) {
        // Null data is rejected; any other event is accepted and ignored.
        if (data == null) {
            t.p.c.j.a("data");
            throw null;
        }
    }
}

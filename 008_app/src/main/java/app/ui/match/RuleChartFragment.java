package app.ui.match;

import app.model.BaseEventPager;

public final class RuleChartFragment extends BaseEventPager {
    /**
     * Holds the property descriptor used by the delegate that holds ruleClick.
     */
    public static final t.s.h[] propertyDescriptors;
    /**
     * ruleClick begins false.
     */
    public final t.q.a ruleClickState = s.b.a.a.a.i.b(Boolean.valueOf(false));

    static {
        t.s.h[] descriptors = new t.s.h[1];
        // The descriptor name and getter signature have to match the ruleClick getter, because the
        // delegate is read through them.
        t.p.c.m property = new t.p.c.m(t.p.c.t_2.a(RuleChartFragment.class), "ruleClick", "getRuleClick()Z");
        t.p.c.t_2.a.a(property);
        descriptors[0] = property;
        propertyDescriptors = descriptors;
    }

    public static final TeamDataPageState access$getContent$p(RuleChartFragment ruleChartFragment) {
        return (TeamDataPageState) ruleChartFragment.n();
    }

    public static final boolean access$getRuleClick$p(RuleChartFragment ruleChartFragment) {
        // Reads through the delegate with descriptor 0 and unboxes the result; the delegate is
        // created holding a Boolean.
        Object a = ruleChartFragment.ruleClickState.a(ruleChartFragment, propertyDescriptors[0]);
        return ((Boolean) a).booleanValue();
    }

    @Override // app.model.BaseEventPager
    public t.p.b.b<s.b.a.a.a.c0<?, ?>, t.m> J() {
        final class RuleConfigurer extends t.p.c.k implements t.p.b.b<s.b.a.a.a.c0<?, ?>, t.m> {
            public RuleConfigurer() {
                super(1);
            }

            @Override // t.p.b.b
            public t.m a(s.b.a.a.a.c0<?, ?> receiver) {
                if (receiver != null) {
                    // The empty chart config goes in first, then the list setup, then the chart
                    // layout child.
                    receiver.b(EmptyChartConfigurer.INSTANCE);
                    s.b.a.a.a.i.d(receiver, new ListSetup(this));
                    s.b.a.a.a.i.k(receiver, new ChartLayoutBuilder(this));
                    return t.m.a;
                }
                t.p.c.j.a("receiver$0");
                throw null;
            }
        }
        return new RuleConfigurer();
    }

    @Override // app.model.BaseEventPager
    public s.b.a.a.a.g j() {
        // Creates the content object that access$getContent$p casts to TeamDataPageState.
        return new TeamDataPageState();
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
        // Null data is rejected; other events cause no action.
        if (data == null) {
            t.p.c.j.a("data");
            throw null;
        }
    }
}

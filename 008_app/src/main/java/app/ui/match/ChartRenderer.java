package app.ui.match;

/**
 * Lays out the chart at a size of 210 by 103, offset 86 by i(). Clicks go to the rule-click
 * handler of the outer fragment.
 */
public final class ChartRenderer extends t.p.c.k implements t.p.b.b {
    public final ChartLayoutBuilder owner;
    public ChartRenderer(ChartLayoutBuilder owner) {
        super(1);
        this.owner = owner;
    }
    @Override
    public Object a(Object arg) {
        s.b.a.a.a.g receiver = (s.b.a.a.m.i)arg;
        if (receiver != null) {
            receiver.l();
            receiver.h(0.0f);
            receiver.i(86.0f);
            receiver.a(210.0f, 103.0f);
            receiver.b(RuleChartFragment.getRuleClick2(owner.owner.outer));
            receiver.a(1);
            return t.m.a;
        } else {
            t.p.c.j.a("receiver$0");
            throw null;
        }
    }
}

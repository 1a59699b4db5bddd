package app.player.comment.ui;

import app.view.node.FloatArrays;
import app.view.widgets.ChartView;

/**
 * Registers, in order, an event handler, the chart attributes, one boxed child and a model
 * listener. A null chart never returns h.m.a.
 */
public final class ChartSetupBlock extends h.p.c.j implements h.p.b.b {
    public final ChartBuildBlock owner;

    @Override // h.p.b.b
    public Object a(Object obj) {
        ChartView chart = (ChartView) obj;
        if (chart != null) {
            chart.event(chart, new ChartEventBlock(this));
            chart.attr(ChartAttrStyler.INSTANCE);
            FloatArrays.box(chart, new ChartContentBlock(this));
            chart.listen(new ModelListener(this));
            return h.m.a;
        }
        h.p.c.i.a("receiver$0");
        throw null;
    }

    public ChartSetupBlock(ChartBuildBlock owner) {
        super(1);
        this.owner = owner;
    }
}

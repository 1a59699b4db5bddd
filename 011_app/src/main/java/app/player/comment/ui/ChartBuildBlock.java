package app.player.comment.ui;

import app.list.view.ListView2;
import app.view.node.FloatArrays;
import app.view.widgets.ChartView;
import unnamed.CloseLeTask;

public final class ChartBuildBlock extends h.p.c.j implements h.p.b.b {
    public final AverageRatingBuilder owner;

    @Override // h.p.b.b
    public Object a(Object obj) {
        ListView2 listView2 = (ListView2) obj;
        if (listView2 != null) {
            listView2.attr(ButtonSizeStyler.INSTANCE);
            // These two views differ only in the CloseLeTask first argument, 0 or 1, and in the
            // setup block they use.
            FloatArrays.viewIf(listView2, new CloseLeTask(0, this), new CommentListSetup(this));
            FloatArrays.viewIf(listView2, new CloseLeTask(1, this), new CommentListConfigurer(this));
            ChartSetupBlock chartSetupBlock = new ChartSetupBlock(this);
            // The chart is added after both conditional views.
            listView2.addChild(new ChartView(), chartSetupBlock);
            return h.m.a;
        }
        h.p.c.i.a("receiver$0");
        throw null;
    }

    public ChartBuildBlock(AverageRatingBuilder builder) {
        super(1);
        this.owner = builder;
    }
}

package app.player.comment.ui;

import app.view.node.FloatArrays;
import app.view.widgets.ContainerView;

public final class ChartSeriesBlock extends h.p.c.j implements h.p.b.b {
    public final RatingSectionBuilder owner;

    @Override // h.p.b.b
    public Object a(Object obj) {
        ContainerView container = (ContainerView) obj;
        if (container != null) {
            // Children are added in call order, so moving a call here moves that part within the
            // section.
            container.attr(SectionAttrStyler.INSTANCE);
            FloatArrays.view(container, new SectionViewBlock(this));
            FloatArrays.image(container, new SectionImageBlock(this));
            SubmitScreenSetup submitScreenSetup = new SubmitScreenSetup(this);
            // The submit screen goes in as a component through addChild, with its own setup block.
            container.addChild(new RatingSubmitScreen(), submitScreenSetup);
            FloatArrays.text(container, SectionTextBlock.INSTANCE);
            FloatArrays.box(container, ToolbarConfigurer.INSTANCE);
            FloatArrays.image(container, new RatingBarStyler2(this));
            FloatArrays.text(container, new AverageRowStyler(this));
            FloatArrays.box(container, new RegisterItemsAction(this));
            return h.m.a;
        }
        h.p.c.i.a("receiver$0");
        throw null;
    }

    public ChartSeriesBlock(RatingSectionBuilder builder) {
        super(1);
        this.owner = builder;
    }
}

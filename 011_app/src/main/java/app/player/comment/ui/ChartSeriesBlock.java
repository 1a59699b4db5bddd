/*
 * Fills a DivView for the rating section. After applying SectionAttrStyler, it adds children in
 * call order: a view, an image, a RatingSubmitScreen configured by RatingSubmitBuilder, a TextView
 * styled by StyleApplier, a divider view, a text styled by RatingBarStyler2, a BoldTextFactory row
 * styled by AverageRowStyler, and a view wired by RegisterItemsAction. Builders that receive this
 * can reach the owning RatingSectionBuilder through its owner field.
 */
package app.player.comment.ui;

import app.ui.boldtext.BoldTextFactory;
import com.tencent.kuikly.core.views.TextView;
import com.tencent.kuikly.core.views.ViewDsl;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import com.tencent.kuikly.core.views.DivView;


public final class ChartSeriesBlock extends Lambda implements Function1 {
    public final RatingSectionBuilder owner;

    @Override // Function1
    public Object invoke(Object obj) {
        DivView container = (DivView) obj;
        if (container != null) {
            // The container's attributes are applied before any child is added.
            container.attr(SectionAttrStyler.INSTANCE);
            ViewDsl.view(container, new SectionViewBlock(this));
            ViewDsl.image(container, new SectionImageBlock(this));
            RatingSubmitBuilder submitScreenSetup = new RatingSubmitBuilder(this);
            container.addChild(new RatingSubmitScreen(), submitScreenSetup);
            // StyleApplier and VerticalDividerView are shared INSTANCE blocks, unlike the other
            // builders, which are created with this.
            container.addChild(new TextView(), StyleApplier.INSTANCE);
            ViewDsl.view(container, VerticalDividerView.INSTANCE);
            ViewDsl.text(container, new RatingBarStyler2(this));
            container.addChild(new BoldTextFactory(), new AverageRowStyler(this));
            ViewDsl.view(container, new RegisterItemsAction(this));
            return Unit.INSTANCE;
        }
        // A null container goes to Intrinsics.throwNpe, so no children are added.
        Intrinsics.throwNpe("receiver$0");
        throw null;
    }

    public ChartSeriesBlock(RatingSectionBuilder builder) {
        super(1);
        this.owner = builder;
    }
}

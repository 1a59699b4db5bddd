/*
 * Content of the conditional section in LikeBuilder, added when HasTextCheck passes. It adds a
 * view configured by PanelConfigurer2 and then an image configured by ImageLoader2, and both keep
 * this block as owner.
 */
package app.player.comment.ui;

import app.main.framework.dsl.container.ViewContainer;
import app.main.framework.dsl.core.FloatArrays;

import h.p.c.i;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ItemListBuilder extends Lambda<Unit> implements Function1<ViewContainer, Unit> {
    public final LikeBuilder owner;

    public ItemListBuilder(LikeBuilder likeBuilder) {
        super(1);
        this.owner = likeBuilder;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(ViewContainer viewContainer) {
        apply(viewContainer);
        return Unit.INSTANCE;
    }

    public final void apply(ViewContainer viewContainer) {
        if (viewContainer != null) {
            // The view is added before the image, so it comes first among the container's
            // children.
            FloatArrays.view(viewContainer, new PanelConfigurer2(this));
            FloatArrays.image(viewContainer, new ImageLoader2(this));
            return;
        }
        i.a("receiver$0");
        throw null;
    }
}

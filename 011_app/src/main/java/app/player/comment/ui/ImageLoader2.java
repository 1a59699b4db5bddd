/*
 * Configures the image that ItemListBuilder adds. Its attributes go to RuleInfoBinder, which keeps
 * this block as owner, and its events go to the shared ListItemStyle, which attaches a click
 * handler.
 */
package app.player.comment.ui;

import app.main.framework.dsl.view.ImageView;

import h.p.c.i;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ImageLoader2 extends Lambda<Unit> implements Function1<ImageView, Unit> {
    public final ItemListBuilder owner;

    public ImageLoader2(ItemListBuilder itemListBuilder) {
        super(1);
        this.owner = itemListBuilder;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(ImageView imageView) {
        apply(imageView);
        return Unit.INSTANCE;
    }

    public final void apply(ImageView imageView) {
        if (imageView != null) {
            imageView.attr(new RuleInfoBinder(this));
            // The attr block is applied before the event block; both work on the same image view.
            imageView.event(ListItemStyle.INSTANCE);
            return;
        }
        i.a("receiver$0");
        throw null;
    }
}

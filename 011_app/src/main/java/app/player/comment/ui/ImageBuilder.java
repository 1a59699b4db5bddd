/*
 * Configures an avatar image view by handing its attributes to AvatarImageStyle with this block as
 * owner. The style reaches the page through this block's ImageOwner and the owners above it.
 */
package app.player.comment.ui;

import app.main.framework.dsl.view.ImageView;

import h.p.c.i;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ImageBuilder extends Lambda<Unit> implements Function1<ImageView, Unit> {
    public final ImageOwner owner;

    public ImageBuilder(ImageOwner imageOwner) {
        super(1);
        this.owner = imageOwner;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(ImageView imageView) {
        apply(imageView);
        return Unit.INSTANCE;
    }

    public final void apply(ImageView imageView) {
        if (imageView != null) {
            imageView.attr(new AvatarImageStyle(this));
        } else {
            // A null image view ends the call with an exception.
            i.a("receiver$0");
            throw null;
        }
    }
}

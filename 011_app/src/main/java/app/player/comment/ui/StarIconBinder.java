/*
 * Styles one star image using the StarRatingBar style reached through ImageConfigurer and
 * ChangeOwner. It applies the style's tintColor through g, passes getIconSize as both arguments of
 * a, and hands the tmes_star_yellow.png asset from g0.e.c.a to j.a.
 */
package app.player.comment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StarIconBinder extends Lambda implements Function1 {
    public final ImageConfigurer owner;

    public StarIconBinder(ImageConfigurer imageConfigurer) {
        super(1);
        this.owner = imageConfigurer;
    }

    @Override
    public Object invoke(Object obj) {
        g.b.a.a.m.n image = (g.b.a.a.m.n) obj;
        if (image == null) {
            Intrinsics.throwParameterIsNullException("receiver$0");
            throw null;
        }
        image.g(StarRatingBar.getStyle(this.owner.owner.this$0).tintColor);
        // The same icon size is used for both dimensions, so the star is square. getStyle is
        // called again for each value rather than once.
        image.a(StarRatingBar.getStyle(this.owner.owner.this$0).getIconSize(), StarRatingBar.getStyle(this.owner.owner.this$0).getIconSize());
        g.b.a.a.a.j.a(image, g.b.a.a.a.g0.e.c.a("tmes_star_yellow.png"), false, 2, null);
        return Unit.INSTANCE;
    }
}

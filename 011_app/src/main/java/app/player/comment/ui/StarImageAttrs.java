package app.player.comment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Attributes for one star image; size, gaps and offset all come from the shared score style.
 */
public final class StarImageAttrs extends Lambda implements Function1 {
    public final StarImageView owner;

    public StarImageAttrs(StarImageView owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object o) {
        g.b.a.a.m.n attr = (g.b.a.a.m.n) o;
        if (attr != null) {
            attr.g(ScoreState.styleOf(this.owner.owner.owner.this$0).starGap());
            attr.h(ScoreState.styleOf(this.owner.owner.owner.this$0).starGap());
            attr.f(ScoreState.styleOf(this.owner.owner.owner.this$0).starOffset);
            attr.a(ScoreState.styleOf(this.owner.owner.owner.this$0).starSize(), ScoreState.styleOf(this.owner.owner.owner.this$0).starSize());
            // With lightWhenEmpty set and a score of zero or less, every star uses the light
            // image.
            if (ScoreState.styleOf(this.owner.owner.owner.this$0).lightWhenEmpty && ScoreState.styleOf(this.owner.owner.owner.this$0).score() <= 0) {
                g.b.a.a.a.j.a(attr, g.b.a.a.a.g0.e.c.b("tmes_star_light.png"), false, 2, null);
            } else {
                g.b.a.a.a.g0.e.a imageUris = g.b.a.a.a.g0.e.c;
                StarItemBlock block = this.owner.owner;
                // every star stands for two score points
                g.b.a.a.a.j.a(attr,
                        imageUris.a((block.index + 1) * 2 <= ScoreState.styleOf(block.owner.this$0).score() ? "tmes_star_yellow.png" : "tmes_star_dark.png"),
                        false, 2, null);
            }
            return Unit.INSTANCE;
        }
        h.p.c.i.a("receiver$0");
        throw null;
    }
}

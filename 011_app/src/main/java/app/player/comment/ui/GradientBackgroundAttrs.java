package app.player.comment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Shared attribute block for a left-to-right gradient background from 6% to 1% white.
 */
public final class GradientBackgroundAttrs extends Lambda implements Function1 {
    public static final GradientBackgroundAttrs INSTANCE = new GradientBackgroundAttrs();

    public GradientBackgroundAttrs() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        g.b.a.a.m.d attr = (g.b.a.a.m.d) o;
        if (attr != null) {
            attr.c(1.0f);
            attr.h(10.5f);
            attr.c(3.0f, 6.0f, 4.0f, 6.0f);
            g.b.a.a.a.t direction = g.b.a.a.a.t.TO_RIGHT;
            g.b.a.a.a.n[] stops = {new g.b.a.a.a.n(new g.b.a.a.a.m(16777215L, 0.06f), 0.0f), new g.b.a.a.a.n(new g.b.a.a.a.m(16777215L, 0.01f), 1.0f)};
            if (direction != null) {
                // The direction is written by its ordinal, so reordering the enum changes the
                // output.
                String gradient = g.a.a.a.a.a("linear-gradient(").append(direction.ordinal()).toString();
                // Each stop is appended after a comma, giving "linear-gradient(d,stop1,stop2)".
                for (g.b.a.a.a.n stop : stops) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(",");
                    sb.append(stop);
                    gradient = gradient + sb.toString();
                }
                attr.c("backgroundImage", gradient + ")");
                return Unit.INSTANCE;
            }
            h.p.c.i.a("direction");
            throw null;
        }
        h.p.c.i.a("receiver$0");
        throw null;
    }
}

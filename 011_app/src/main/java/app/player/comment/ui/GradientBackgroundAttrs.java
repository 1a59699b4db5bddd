/*
 * Styles a flexible div with a gradient background. It builds the backgroundImage string by hand
 * from the TO_RIGHT direction and two color stops.
 */
package app.player.comment.ui;

import com.tencent.kuikly.core.base.Color;
import com.tencent.kuikly.core.base.ColorStop;
import app.view.node.GradientDirection;
import com.tencent.kuikly.core.views.DivAttr;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class GradientBackgroundAttrs extends Lambda implements Function1 {
    public static final GradientBackgroundAttrs INSTANCE = new GradientBackgroundAttrs();

    public GradientBackgroundAttrs() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        DivAttr attr = (DivAttr) o;
        if (attr != null) {
            attr.flex(1.0f);
            attr.marginRight(10.5f);
            // margin runs after marginRight; since its second and fourth values are both 6, the
            // right side ends at 6 whichever order it uses.
            attr.margin(3.0f, 6.0f, 4.0f, 6.0f);
            GradientDirection direction = GradientDirection.TO_RIGHT;
            // Both stops use color 16777215 and differ only in alpha, 0.06 at position 0 and 0.01
            // at position 1.
            ColorStop[] stops = {new ColorStop(new Color(16777215L, 0.06f), 0.0f), new ColorStop(new Color(16777215L, 0.01f), 1.0f)};
            if (direction != null) {
                // The direction is written as its ordinal, not its name, so reordering
                // GradientDirection changes the output.
                String gradient = new StringBuilder("linear-gradient(").append(direction.ordinal()).toString();
                for (ColorStop stop : stops) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(",");
                    // Each stop is added after a comma through its toString, giving
                    // linear-gradient(ordinal,stop0,stop1) once the closing bracket is added.
                    sb.append(stop);
                    gradient = gradient + sb.toString();
                }
                attr.setProp("backgroundImage", gradient + ")");
                return Unit.INSTANCE;
            }
            Intrinsics.throwNpe("direction");
            throw null;
        }
        Intrinsics.throwNpe("receiver$0");
        throw null;
    }
}

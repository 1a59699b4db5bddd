/*
 * Styles a subtitle box at 150 by 25, centered on its own within the parent's cross axis. The
 * negative top margin of 11 pulls it up by 11 into the space of the element above.
 */
package app.ui.exit;

import app.flex.callback.Align;
import com.tencent.kuikly.core.views.DivAttr;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless, so one shared INSTANCE is made in the static block and reused.
 */
public final class SubtitleStyle extends Lambda implements Function1 {
    public static final SubtitleStyle INSTANCE;

    public SubtitleStyle() {
        super(1);
    }

    static {
        SubtitleStyle subtitleStyle = new SubtitleStyle();
        INSTANCE = subtitleStyle;
    }

    @Override
    public Object invoke(Object object) {
        DivAttr $receiver = (DivAttr) object;
        if ($receiver != null) {
            $receiver.marginTop(-11.0f);
            $receiver.size(150.0f, 25.0f);
            $receiver.alignSelf(Align.CENTER);
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "");
        throw null;
    }
}

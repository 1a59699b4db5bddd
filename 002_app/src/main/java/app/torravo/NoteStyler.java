/*
 * Stateless styler for a small note text placed absolutely at 76 from the top and 82 from the
 * left. It uses font size 8, a fixed Chinese notice about how viewing time is counted, and a fixed
 * color.
 */
package app.torravo;

import com.tencent.kuikly.core.views.TextAttr;
import com.tencent.kuikly.core.base.Color;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NoteStyler extends Lambda implements Function1 {
    public static final NoteStyler INSTANCE = new NoteStyler();

    public NoteStyler() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        TextAttr text = (TextAttr) obj;
        if (text == null) {
            Intrinsics.checkNotNullParameter(null, "");
            throw null;
        }
        text.positionAbsolute();
        text.top(76.0f);
        text.left(82.0f);
        text.fontSize(8.0f);
        text.text("观赛时长仅比赛直播期间统计，重播时段不计入");
        text.color(new Color(3439329279L));
        return Unit.INSTANCE;
    }
}

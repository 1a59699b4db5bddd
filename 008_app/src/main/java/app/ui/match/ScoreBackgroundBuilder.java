/*
 * Places the tmes_score_bg.png page asset as a background anchored with zero offsets, then fixes
 * it at 410 by 195 and applies allCenter.
 */
package app.ui.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.page.url.AssetUrl;
import com.tencent.kuikly.core.views.ImageAttr;

public final class ScoreBackgroundBuilder extends Lambda implements Function1 {
    /**
     * One shared INSTANCE is enough because the lambda reads no outside state.
     */
    public static final ScoreBackgroundBuilder INSTANCE = new ScoreBackgroundBuilder();

    public ScoreBackgroundBuilder() {
        super(1);
    }

    @Override // Function1
    public Object invoke(Object o) {
        ImageAttr receiver = (ImageAttr) o;
        if (receiver == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        // Absolute positioning takes the background out of the parent's flow, so sibling views lay
        // out as if it were absent.
        receiver.positionAbsolute();
        receiver.absolutePosition(0.0f, 0.0f, 0.0f, 0.0f);
        receiver.allCenter();
        receiver.size(410.0f, 195.0f);
        receiver.src(AssetUrl.Companion.ofPage("tmes_score_bg.png"));
        return Unit.INSTANCE;
    }
}

/*
 * Singleton attr block for an animated PNG. It is positioned absolutely as a 30 by 30 box at top
 * 210 and left 110, with a fixed remote source and autoplay turned on.
 */
package app.player.comment.ui;

import app.core.util.LazyUtil;
import kotlin.jvm.internal.Intrinsics;

import com.tencent.kuikly.core.views.ApngAttr;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class VideoStyle extends Lambda<Unit> implements Function1<ApngAttr, Unit> {
    public static final VideoStyle INSTANCE = new VideoStyle();

    public VideoStyle() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(ApngAttr apngAttr) {
        apply(apngAttr);
        return Unit.INSTANCE;
    }

    public final void apply(ApngAttr apngAttr) {
        if (apngAttr != null) {
            // Absolute positioning takes the view out of the normal layout flow, so top and left
            // act as offsets inside the parent.
            apngAttr.positionAbsolute();
            apngAttr.size(30.0f, 30.0f);
            apngAttr.top(210.0f);
            apngAttr.left(110.0f);
            apngAttr.setProp("src", "https://pic.example/6c392ad57d1ff09d13883016ba84f401.png");
            // autoPlay is passed as an int that LazyUtil.toInt converts from true, not as a
            // boolean.
            apngAttr.setProp("autoPlay", Integer.valueOf(LazyUtil.toInt(true)));
            return;
        }
        Intrinsics.throwNpe("receiver$0");
        throw null;
    }
}

package app.player.comment.ui;

import app.main.framework.dsl.view.ApngView;

import h.p.c.i;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Shared animated image block that applies the video style.
 */
public final class ImageVideoStyle extends Lambda<Unit> implements Function1<ApngView, Unit> {
    public static final ImageVideoStyle INSTANCE = new ImageVideoStyle();

    public ImageVideoStyle() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(ApngView apngView) {
        apply(apngView);
        return Unit.INSTANCE;
    }

    public final void apply(ApngView apngView) {
        if (apngView != null) {
            // All views that use this block share the same fixed position and source.
            apngView.attr(VideoStyle.INSTANCE);
        } else {
            i.a("receiver$0");
            throw null;
        }
    }
}

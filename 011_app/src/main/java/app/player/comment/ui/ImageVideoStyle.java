/*
 * Singleton block for an animated PNG view. It applies the shared VideoStyle attributes, which
 * place a 30 by 30 animation at a fixed absolute position.
 */
package app.player.comment.ui;

import kotlin.jvm.internal.Intrinsics;

import com.tencent.kuikly.core.views.ApngView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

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
            apngView.attr(VideoStyle.INSTANCE);
        } else {
            // A null view ends the call with an exception.
            Intrinsics.throwNpe("receiver$0");
            throw null;
        }
    }
}

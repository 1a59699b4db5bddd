/*
 * Builds a row container with a gradient background from a shared attribute block. It then adds
 * one bold text child whose label RatingHeaderBinder fills in.
 */
package app.player.comment.ui;

import app.ui.boldtext.BoldTextFactory;
import com.tencent.kuikly.core.views.DivView;
import com.tencent.kuikly.core.views.ViewDsl;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RatingRowBinder extends Lambda<Unit> implements Function1<DivView, Unit> {
    public final ReplyBuilder owner;

    @Override
    public Unit invoke(DivView container) {
        if (container == null) {
            Intrinsics.throwNpe("receiver$0");
            throw null;
        }
        container.attr(GradientBackgroundAttrs.INSTANCE);
        // This binder is the owner that the nested label styler uses to reach the comment view's
        // state through ReplyBuilder.
        container.addChild(new BoldTextFactory(), new RatingHeaderBinder(this));
        return Unit.INSTANCE;
    }

    public RatingRowBinder(ReplyBuilder owner) {
        super(1);
        this.owner = owner;
    }
}

/*
 * Receives a ViewRef and stores it in requestCallbackRef on the object reached through the owner
 * and parent chain. Each call overwrites the previous ref, so the field holds the most recent one.
 */
package app.player.comment.ui;

import kotlin.jvm.internal.Intrinsics;
import com.tencent.kuikly.core.base.ViewRef;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CommentListRefSetter extends Lambda implements Function1 {
    public final ChartSetupBlock owner;

    public CommentListRefSetter(ChartSetupBlock owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object o) {
        ViewRef viewRef = (ViewRef) o;
        if (viewRef != null) {
            this.owner.owner.owner.owner.parent.parent.parent.parent.parent.this$0.requestCallbackRef = viewRef;
            return Unit.INSTANCE;
        }
        Intrinsics.throwNpe("it");
        throw null;
    }
}

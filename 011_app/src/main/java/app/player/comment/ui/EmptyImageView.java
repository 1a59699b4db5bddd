/*
 * Image view block that only applies the shared EmptyImageAttrs. Both are singletons, so each
 * build reuses the same two instances and every such image gets the same size and source.
 */
package app.player.comment.ui;

import com.tencent.kuikly.core.views.ImageView;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EmptyImageView extends Lambda implements Function1 {
    public static final EmptyImageView INSTANCE = new EmptyImageView();

    public EmptyImageView() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        ImageView view = (ImageView) o;
        if (view != null) {
            view.attr(EmptyImageAttrs.INSTANCE);
            return Unit.INSTANCE;
        }
        Intrinsics.throwNpe("receiver$0");
        throw null;
    }
}

/*
 * Stateless attribute block that gives a div a fixed height of 3 and sets nothing else. It reads
 * no outside state, so the shared INSTANCE works for every caller.
 */
package app.player.comment.ui;

import com.tencent.kuikly.core.views.DivAttr;
import kotlin.jvm.internal.Intrinsics;
import com.tencent.kuikly.core.base.ViewBase;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SpacerAttrs extends Lambda implements Function1 {
    public static final SpacerAttrs INSTANCE = new SpacerAttrs();

    public SpacerAttrs() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        ViewBase attr = (DivAttr) o;
        if (attr != null) {
            attr.height(3.0f);
            return Unit.INSTANCE;
        }
        Intrinsics.throwNpe("receiver$0");
        throw null;
    }
}

/*
 * A shared stateless attribute block for dividers. Because it holds no state, the one INSTANCE can
 * be applied to any number of views.
 */
package app.player.comment.ui;

import com.tencent.kuikly.core.base.Color;
import com.tencent.kuikly.core.views.DivAttr;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Shared divider style: flex 1 with the colour value 0 at alpha 0.8.
 */
public final class RatingDividerStyler extends Lambda<Unit> implements Function1<DivAttr, Unit> {
    public static final RatingDividerStyler INSTANCE = new RatingDividerStyler();

    @Override
    public Unit invoke(DivAttr attr) {
        if (attr == null) {
            Intrinsics.throwNpe("receiver$0");
            throw null;
        }
        // Flex 1 lets the divider take the free space along its parent's main axis instead of a
        // fixed length.
        attr.flex(1.0f);
        attr.backgroundColor(new Color(0L, 0.8f));
        return Unit.INSTANCE;
    }

    public RatingDividerStyler() {
        super(1);
    }
}

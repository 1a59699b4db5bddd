/*
 * Gives a div a translucent background at alpha 0.36 of the given color and a corner radius of
 * 3.5. The shared INSTANCE holds no state, so a single copy serves every use.
 */
package app.player.comment.ui;

import com.tencent.kuikly.core.views.DivAttr;

import com.tencent.kuikly.core.base.Color;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RatingDefaultStyle extends Lambda<Unit> implements Function1<DivAttr, Unit> {
    public static final RatingDefaultStyle INSTANCE = new RatingDefaultStyle();

    public RatingDefaultStyle() {
        super(1);
    }

    @Override
    public Unit invoke(DivAttr attr) {
        attr.backgroundColor(new Color(16777215L, 0.36f));
        attr.borderRadius(3.5f);
        return Unit.INSTANCE;
    }
}

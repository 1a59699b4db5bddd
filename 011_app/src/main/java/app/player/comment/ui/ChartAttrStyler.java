package app.player.comment.ui;

import com.tencent.kuikly.core.views.DivAttr;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The load-more footer under the comments: its content centred.
 */
public final class ChartAttrStyler extends Lambda<Unit> implements Function1<DivAttr, Unit> {
    public static final ChartAttrStyler INSTANCE = new ChartAttrStyler();

    public ChartAttrStyler() {
        super(1);
    }

    @Override
    public Unit invoke(DivAttr attr) {
        // allCenter centres the footer's content on both axes. The shared instance holds no state.
        attr.allCenter();
        return Unit.INSTANCE;
    }
}
